package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/**
 * Told the watch's music keys while music data is shown on it (answers 0xD8: 1 play, 2 pause,
 * 3 next, 4 previous, 5 play/pause, 6 volume up, 7 volume down), and whether a music or volume
 * setting was taken (0xD8/0xD9 with 0x80 done, 0x81 failed).
 */
public interface IMusicControlListener extends IListener {
    void playMusic();

    void pauseMusic();

    void nextMusic();

    void previousMusic();

    void pauseAndPlayMusic();

    void voiceUp();

    void voiceDown();

    void oprateMusicSuccess();

    void oprateMusicFail();
}
