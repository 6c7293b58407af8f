/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.config;

public class TurnWristLightingConfig {
    private boolean enable;

    public TurnWristLightingConfig(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "TurnWristLightingConfig{" + "enable=" + enable + "}";
    }
}
