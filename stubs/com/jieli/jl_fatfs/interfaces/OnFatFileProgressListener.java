// Stand-in for the Jieli FAT file-system SDK: a file transfer to the watch (onStop 0 = done).
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String path);

    void onProgress(float progress);

    void onStop(int code);
}
