package app.ota.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy OTA transfer's check of the watch's replies. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOtaTransferTest {

    @Test
    public void shortReplyToTheMtuCommandFailsAndKeepsTheDefaultMtu() {
        OtaTransfer transfer = new OtaTransfer();
        assertFalse(transfer.checkResponse(new byte[]{0, 4, 36, 0}, (byte) 36));
        assertEquals(23, transfer.mtu);
    }
}
