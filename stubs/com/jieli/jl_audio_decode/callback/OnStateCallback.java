// Stand-in for the Jieli audio-decode SDK (jl_audio_decode): the decode progress callback.
package com.jieli.jl_audio_decode.callback;

public interface OnStateCallback {
    void onStart();

    void onComplete(String path);

    void onError(int errorCode, String msg);
}
