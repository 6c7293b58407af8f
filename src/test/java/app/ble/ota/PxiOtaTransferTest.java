package app.ble.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PXI OTA transfer's check of the watch's replies. */
@RunWith(RobolectricTestRunner.class)
public class PxiOtaTransferTest {

    @Test
    public void shortReplyToTheMtuCommandFailsAndKeepsTheDefaultMtu() {
        PxiOtaTransfer transfer = new PxiOtaTransfer();
        assertFalse(transfer.checkResponse(new byte[]{0, 4, 36, 0}, (byte) 36));
        assertEquals(23, transfer.mtu);
    }
}
