/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.dial;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Puts a new background and preview into a dial file: the dial file's bytes, then the background
 * and the preview as PNG, each after its length (4 bytes, big-endian), written to the copy file
 * (or over the dial file when no copy is set).
 */
public class DialWriter {
    private final File dialFile;
    private final Bitmap background;
    private final Bitmap preview;
    private final DialDrawer.Position position;
    private final boolean extGUI;
    private File copyFile;
    private boolean autoScalePreview;

    public DialWriter(File dialFile, Bitmap background, Bitmap preview, DialDrawer.Position position, boolean extGUI) {
        this.dialFile = dialFile;
        this.background = background;
        this.preview = preview;
        this.position = position;
        this.extGUI = extGUI;
    }

    public void setCopyFile(File copyFile) {
        this.copyFile = copyFile;
    }

    public void setAutoScalePreview(boolean autoScalePreview) {
        this.autoScalePreview = autoScalePreview;
    }

    public File execute() throws IOException {
        byte[] dial = Files.readAllBytes(dialFile.toPath());
        File out = copyFile != null ? copyFile : dialFile;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(dial);
            writeImage(stream, background);
            writeImage(stream, preview);
        }
        return out;
    }

    private static void writeImage(FileOutputStream stream, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        int n = png.size();
        stream.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        png.writeTo(stream);
    }
}
