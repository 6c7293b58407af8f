/*
 * Collects byte arrays into one buffer, copying into a new array on each append. buffer is null
 * until the first append and again after clear.
 */
package app.bluetooth.manager;

public class ByteAccumulator {
    public byte[] buffer = null;
    public void clear() {
        buffer = null;
    }

    public void append(byte[] bytes) {
        if (buffer == null) {
            buffer = new byte[bytes.length];
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        } else {
            byte[] result = new byte[buffer.length + bytes.length];
            System.arraycopy(buffer, 0, result, 0, buffer.length);
            System.arraycopy(bytes, 0, result, buffer.length, bytes.length);
            buffer = result;
        }
    }
}
