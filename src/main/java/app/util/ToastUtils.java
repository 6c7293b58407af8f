package app.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/** Toasts and the small number, text and bitmap helpers the screens share. */
public final class ToastUtils {
    private ToastUtils() {}

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /** [value] rounded half-up to [scale] decimals (0 for NaN or infinity). */
    public static double roundDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return 0;
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** [value] / [total] rounded to [scale] decimals (0 when total is 0). */
    public static float getMultiple(int value, int total, int scale) {
        if (total == 0) return 0f;
        return new BigDecimal(value).divide(new BigDecimal(total), scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Speed in metres per second from metres and seconds (0 for no time). */
    public static double getSpeed(double metres, double seconds) {
        return seconds <= 0 ? 0 : metres / seconds;
    }

    public static double getSpeed(float metres, long seconds) {
        return getSpeed((double) metres, (double) seconds);
    }

    /** Pages of [pageSize] needed for [total] items, counted from [firstPage]. */
    public static int calcPageCount(int total, int pageSize, int firstPage) {
        return (total + pageSize - 1) / pageSize + firstPage;
    }

    /** A Bluetooth 16-bit UUID as the full 128-bit UUID text. */
    public static String uuidString(int uuid16) {
        return String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", uuid16 & 0xFFFF);
    }

    public static String uuidString(String uuid) {
        if (uuid.length() <= 4) return uuidString(Integer.parseInt(uuid, 16));
        return uuid;
    }

    /** Full-width characters to their half-width forms (the watch shows half-width only). */
    public static String fullToHalf(String text) {
        if (text == null) return null;
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') c[i] = ' ';
            else if (c[i] > '\uFF00' && c[i] < '\uFF5F') c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /** Removes the pairing of [device] (BluetoothDevice.removeBond is hidden, so by reflection). */
    public static boolean removeBond(Class<?> deviceClass, BluetoothDevice device) {
        try {
            Object r = deviceClass.getMethod("removeBond").invoke(device);
            return r instanceof Boolean && (Boolean) r;
        } catch (ReflectiveOperationException e) {
            AppLogger.error("removeBond", e);
            return false;
        }
    }

    public static Bitmap mirrorBitmap(Bitmap src) {
        Matrix m = new Matrix();
        m.postScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /** The bitmap upside down. */
    public static Bitmap invertBitmap(Bitmap src) {
        Matrix m = new Matrix();
        m.postScale(1, -1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    public static Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }
}
