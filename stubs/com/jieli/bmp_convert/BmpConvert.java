// Stand-in for the Jieli picture converter (bmp_convert, not served): turns a picture into the
// watch's raw picture: width and height (two bytes each, low first), the format byte, then the
// pixels in RGB565 (format 0) or ARGB8888 (format 1), row by row.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BmpConvert {

    public void bitmapConvert(int format, String inPath, String outPath, OnConvertListener listener) {
        listener.onStart(inPath);
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) {
            listener.onStop(false, null);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try (OutputStream out = new FileOutputStream(outPath)) {
            out.write(new byte[]{(byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), (byte) format});
            for (int p : pixels) {
                if (format == 1) {
                    out.write(new byte[]{(byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24)});
                } else {
                    int rgb565 = (((p >> 16) & 0xF8) << 8) | (((p >> 8) & 0xFC) << 3) | ((p & 0xF8) >> 3);
                    out.write(new byte[]{(byte) rgb565, (byte) (rgb565 >> 8)});
                }
            }
        } catch (IOException e) {
            listener.onStop(false, null);
            return;
        }
        listener.onStop(true, outPath);
    }
}
