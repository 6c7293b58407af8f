// Stand-in for the Jieli audio-decode SDK (jl_audio_decode): OpusManager decodes the watch's
// recorded OPUS file to PCM. The vendor's native codec can't be had here; the stand-in decodes
// with Concentus (a pure-Java Opus codec from Maven Central): 16 kHz mono, the file being the
// stand-in watch's packets one after another, each preceded by its length in one byte. The PCM
// goes out as 16-bit little-endian samples. A missing or empty input is error 1, a packet the
// codec refuses (or a cut one) error 2, a decode after release() error 3.
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnStateCallback;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class OpusManager {
    static final int SAMPLE_RATE = 16000;
    /** The longest Opus frame: 120 ms. */
    static final int MAX_FRAME = SAMPLE_RATE * 120 / 1000;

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
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                byte[] data = Files.readAllBytes(in.toPath());
                OpusDecoder decoder = new OpusDecoder(SAMPLE_RATE, 1);
                short[] pcm = new short[MAX_FRAME];
                int pos = 0;
                while (pos < data.length) {
                    int length = data[pos] & 0xFF;
                    if (length == 0 || pos + 1 + length > data.length) {
                        callback.onError(2, "cut packet at " + pos);
                        return;
                    }
                    int samples = decoder.decode(data, pos + 1, length, pcm, 0, MAX_FRAME, false);
                    byte[] bytes = new byte[samples * 2];
                    for (int i = 0; i < samples; i++) {
                        bytes[2 * i] = (byte) pcm[i];
                        bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
                    }
                    out.write(bytes);
                    pos += 1 + length;
                }
            } catch (OpusException e) {
                callback.onError(2, e.getMessage());
                return;
            } catch (IOException e) {
                callback.onError(1, e.getMessage());
                return;
            }
            callback.onComplete(outPath);
        }, "opus-decode").start();
    }

    public void release() {
        released = true;
    }
}
