package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told what the watch asks of the phone: calls, music, PTT, SOS. */
public interface IDeviceControlPhoneModelState extends IListener {
    void rejectPhone();

    void cliencePhone();

    void appAnswerCall();

    void knocknotify(int count);

    void sos();

    void inPttModel();

    void outPttModel();

    void nextMusic();

    void previousMusic();

    void pauseAndPlayMusic();
}
