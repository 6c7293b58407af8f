package app.channels.util;

/**
 * The PXI OTA transfer writes on two channels: 1 is the OTA characteristic, 2 the retransmit
 * characteristic. ordinal gives a channel's index among them (0, 1), -1 for any other.
 */
public final class ChannelTypes {
    private ChannelTypes() {
    }

    public static int ordinal(int channel) {
        return channel == 1 || channel == 2 ? channel - 1 : -1;
    }
}
