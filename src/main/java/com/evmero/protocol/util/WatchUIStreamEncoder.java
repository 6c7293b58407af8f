package com.evmero.protocol.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Turns a custom watch-face picture into the bytes sent to the watch: the big picture, then
 * (unless the watch makes it itself, isPreCreate) the small preview: the preview background with
 * the picture shrunk into its content area, a border of smallBroad on each side. Each picture is
 * its width and height (two bytes each, low byte first) and its pixels row by row in RGB565, low
 * byte first.
 */
public final class WatchUIStreamEncoder {
    private WatchUIStreamEncoder() {
    }

    public static InputStream encode(Bitmap big, Bitmap smallBackground, int smallWidth, int smallHeight,
                                     int contentWidth, int contentHeight, int smallBroad, boolean isPreCreate) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePicture(out, big);
        if (!isPreCreate) {
            Bitmap small = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            if (smallBackground != null) {
                canvas.drawBitmap(smallBackground, null, new Rect(0, 0, smallWidth, smallHeight), null);
            }
            canvas.drawBitmap(big, null, new Rect(smallBroad, smallBroad, smallBroad + contentWidth, smallBroad + contentHeight), null);
            writePicture(out, small);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static void writePicture(ByteArrayOutputStream out, Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        out.write(w & 0xFF);
        out.write((w >> 8) & 0xFF);
        out.write(h & 0xFF);
        out.write((h >> 8) & 0xFF);
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int argb : pixels) {
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            int rgb565 = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
            out.write(rgb565 & 0xFF);
            out.write((rgb565 >> 8) & 0xFF);
        }
    }
}
