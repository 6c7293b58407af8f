package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test host for android-gif-drawable, whose decoder is native code the JVM cannot load: a GIF
 * opened from a resource is read only as far as its header (logical screen width and height, the
 * size GifDrawable allocates its frame by). Use with
 * {@code @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {ShadowGifInfoHandle.class, ShadowGifInfoHandle.Loader.class})}:
 * the library's other native calls then return defaults (no frames are decoded).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, int[]> sizes = new ConcurrentHashMap<>();
    private static long next = 1;

    @RealObject
    private Object realObject;

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws java.io.IOException {
        byte[] bytes = new byte[10];
        try (FileInputStream in = new FileInputStream(afd.getFileDescriptor())) {
            in.getChannel().position(afd.getStartOffset());
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        long ptr;
        synchronized (sizes) {
            ptr = next++;
        }
        sizes.put(ptr, new int[]{header.getShort(6) & 0xffff, header.getShort(8) & 0xffff});
        ReflectionHelpers.setField(realObject, "gifInfoPtr", ptr);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        int[] size = sizes.get(ptr);
        return size == null ? 0 : size[0];
    }

    @Implementation
    protected static int getHeight(long ptr) {
        int[] size = sizes.get(ptr);
        return size == null ? 0 : size[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return sizes.containsKey(ptr) ? 1 : 0;
    }

    /** The native library is not loaded at all. */
    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class Loader {
        @Implementation
        protected static void loadLibrary() {
        }
    }
}
