/*
 * Turns control packets the device sends into calls on an IDeviceControlPhoneModelState. The
 * caller's commandName picks the packet kind, byte 1 mostly picks the action and bytes 2 and 3
 * narrow it; packets under 20 bytes and unknown names do nothing.
 */
package com.evmero.protocol.command;

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import com.evmero.protocol.util.VpBleByteUtil;

public class PhoneControlParser {
    public PhoneControlParser() {
    }

    public void dispatchOperate(String commandName, byte[] datas, IDeviceControlPhoneModelState listener) {
        if (datas.length < 20) {
            return;
        }
        // Names must match exactly, including the spellings "pnone_message" and "oprate".
        switch (commandName) {
            case "pnone_message":
                // Checked in this order: reject needs byte 1 = 2 with bytes 2 to 19 all zero,
                // hang-up needs byte 1 = 3, answer needs byte 1 = 4; byte 1 = 2 with any nonzero
                // later byte matches none.
                if (this.isRejectCall(datas)) {
                    listener.rejectPhone();
                    return;
                }

                if (this.isHangUp(datas)) {
                    listener.cliencePhone();
                    return;
                }

                if (this.isAnswerCall(datas)) {
                    listener.appAnswerCall();
                }

                break;
            case "knock_notify_oprate":
                if (this.isKnockNotify(datas)) {
                    int[] _datas2 = VpBleByteUtil.byte2HexToIntArr(datas);
                    // The knock value passed on is byte 2.
                    listener.knocknotify(_datas2[2]);
                }
                break;
            case "auto_callback_oprate":
                final int[] _datas2 = VpBleByteUtil.byte2HexToIntArr(datas);
                // Byte 1 selects music control (1) or PTT (2); other values are ignored.
                switch (_datas2[1]) {
                    case 1:
                        this.dispatchMusicControl(listener, _datas2);
                        break;
                    case 2:
                        this.dispatchPttControl(listener, _datas2);
                        break;
                }
                break;
            case "sos_oprate":
                if (this.isSos(datas)) {
                    listener.sos();
                }
        }

    }

    private void dispatchPttControl(IDeviceControlPhoneModelState listener, int[] data) {
        // Byte 3 = 1 enters PTT mode, 2 leaves it.
        if (data[3] == 1) {
            listener.inPttModel();
        } else if (data[3] == 2) {
            listener.outPttModel();
        }

    }

    /**
     * All three need byte 2 = 1; byte 3 then picks next (1), previous (2) or pause/play (4).
     */
    private void dispatchMusicControl(IDeviceControlPhoneModelState listener, int[] data) {
        if (this.isNextMusic(data)) {
            listener.nextMusic();
        } else if (this.isPauseMusic(data)) {
            listener.pauseAndPlayMusic();
        } else if (this.isPreviousMusic(data)) {
            listener.previousMusic();
        }

    }

    public boolean isSos(byte[] datas) {
        // True when bytes 1 and 2 are both 1, or when byte 1 = 4 whatever byte 2 holds.
        if (datas[1] == 1 && datas[2] == 1) {
            return true;
        } else {
            return datas[1] == 4;
        }
    }

    public boolean isKnockNotify(byte[] datas) {
        return datas[1] == 1;
    }

    public boolean isAnswerCall(byte[] datas) {
        return datas[1] == 4;
    }

    public boolean isRejectCall(byte[] datas) {
        if (datas[1] == 2) {
            // Reads up to index 19, so callers other than dispatchOperate must pass at least 20
            // bytes.
            for (int i = 2; i <= 19; i++) {
                if (datas[i] != 0) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isHangUp(byte[] datas) {
        return datas[1] == 3;
    }

    public boolean isNextMusic(int[] data) {
        if (data[2] == 1 && data[3] == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPauseMusic(int[] data) {
        if (data[2] == 1 && data[3] == 4) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPreviousMusic(int[] data) {
        if (data[2] == 1 && data[3] == 2) {
            return true;
        } else {
            return false;
        }
    }

}
