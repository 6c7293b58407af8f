/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Draws a dial background and its preview at the band's screen size. */
public final class DialDrawer {
    private DialDrawer() {
    }

    public enum ScaleType {
        CENTER
    }

    public enum Position {
        TOP
    }

    /** The band's screen size in pixels. */
    public static final class Shape {
        private final int width;
        private final int height;

        public Shape(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }
    }

    /** The background scaled to cover the screen, centred, cut to the screen's size. */
    public static Bitmap createDialBackground(Bitmap background, Shape shape, ScaleType scaleType) {
        return fit(background, shape.width(), shape.height());
    }

    /** The background at preview size with the style image drawn at the given position. */
    public static Bitmap createDialPreview(Bitmap background, Bitmap style, Shape shape, ScaleType scaleType,
                                           Position position, int styleBaseOnWidth, int previewWidth,
                                           int previewHeight) {
        Bitmap preview = fit(background, previewWidth, previewHeight);
        if (style != null) {
            float scale = (float) previewWidth / Math.max(1, styleBaseOnWidth);
            int w = Math.max(1, Math.round(style.getWidth() * scale));
            int h = Math.max(1, Math.round(style.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(style, w, h, true);
            new Canvas(preview).drawBitmap(scaled, (previewWidth - w) / 2f, 0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return preview;
    }

    private static Bitmap fit(Bitmap source, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
