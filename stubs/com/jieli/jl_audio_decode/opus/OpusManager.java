// Stand-in for the Jieli audio-decode SDK (jl_audio_decode): OpusManager decodes the watch's
// recorded OPUS file to PCM. The codec itself is the vendor's native library, which can't be had
// here: the stand-in checks the input and reports the decode as failed (code 2) instead of
// producing audio; a missing or empty input is error 1, as after release() is error 3.
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnStateCallback;
import java.io.File;

public class OpusManager {
    private boolean released;

    public OpusManager() {
    }

    public void decodeFile(String inPath, String outPath, OnStateCallback callback) {
        new Thread(() -> {
            if (released) {
                callback.onError(3, "released");
                return;
            }
            File in = new File(inPath);
            if (!in.isFile() || in.length() == 0) {
                callback.onError(1, "no input: " + inPath);
                return;
            }
            callback.onStart();
            callback.onError(2, "no OPUS codec in the stand-in");
        }, "opus-decode").start();
    }

    public void release() {
        released = true;
    }
}
