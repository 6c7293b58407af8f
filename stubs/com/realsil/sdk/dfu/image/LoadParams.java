/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.image;

import android.content.Context;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/** Which image file to load, for which device. */
public class LoadParams {
    public final Context context;
    public final String filePath;
    public final OtaDeviceInfo otaDeviceInfo;

    private LoadParams(Builder b) {
        context = b.context;
        filePath = b.filePath;
        otaDeviceInfo = b.otaDeviceInfo;
    }

    public static class Builder {
        private Context context;
        private String filePath;
        private OtaDeviceInfo otaDeviceInfo;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo info) {
            this.otaDeviceInfo = info;
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
