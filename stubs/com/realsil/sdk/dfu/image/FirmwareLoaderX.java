/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import java.io.File;

/** Checks an image file before an upgrade: it must exist and hold data. */
public final class FirmwareLoaderX {
    private FirmwareLoaderX() {
    }

    public static long loadImageBinInfo(LoadParams params) throws DfuException {
        File file = params.filePath == null ? null : new File(params.filePath);
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new DfuException("no image at " + params.filePath, 4097);
        }
        return file.length();
    }
}
