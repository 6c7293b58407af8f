/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.utils;

/** Which device to connect to for an upgrade, and how. */
public class ConnectParams {
    public final String address;
    public final boolean createBond;
    public final int reconnectTimes;

    private ConnectParams(Builder b) {
        address = b.address;
        createBond = b.createBond;
        reconnectTimes = b.reconnectTimes;
    }

    public static class Builder {
        private String address;
        private boolean createBond;
        private int reconnectTimes;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder createBond(boolean createBond) {
            this.createBond = createBond;
            return this;
        }

        public Builder reconnectTimes(int times) {
            this.reconnectTimes = times;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
