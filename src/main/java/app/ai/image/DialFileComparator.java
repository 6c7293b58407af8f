/*
 * Shared singleton that orders File objects by last-modified time, descending. Example: times 200
 * and 100 give -1, which puts the 200 file first; equal times give 0.
 */
package app.ai.image;

import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;

import java.io.File;
import java.util.Comparator;

public final class DialFileComparator implements Comparator {
    public static final DialFileComparator INSTANCE = new DialFileComparator();

    public DialFileComparator() {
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
