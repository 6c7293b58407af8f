/*
 * Shared singleton that orders File objects by last-modified time, newest first. Example: times
 * 300 and 500 give 1, which places the 500 file ahead; equal times give 0.
 */
package app.ai.image;

import com.dradanor.orunningplus.function.ai.AIImageHistoryActivity;

import java.io.File;
import java.util.Comparator;

public final class ImageHistoryFileComparator implements Comparator {
    public static final ImageHistoryFileComparator INSTANCE = new ImageHistoryFileComparator();

    public ImageHistoryFileComparator() {
    }

    // Newest files first.
    @Override
    public final int compare(Object first, Object second) {
        // The comparator is raw, so any argument that is not a File fails with ClassCastException.
        File file = (File) first;
        File otherFile = (File) second;
        return file.lastModified() > otherFile.lastModified() ? -1 : file.lastModified() < otherFile.lastModified() ? 1 : 0;
    }
}
