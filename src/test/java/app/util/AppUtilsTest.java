package app.util;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /** A stream that breaks while being copied reaches the caller as the IOException it is. */
    @Test
    public void aReadErrorWhileCopyingReachesTheCaller() throws IOException {
        File file = File.createTempFile("copy", ".bin");
        file.deleteOnExit();
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read error");
            }
        };
        assertThrows(IOException.class, () -> AppUtils.Companion.writeStreamToFile(broken, file));
    }
}
