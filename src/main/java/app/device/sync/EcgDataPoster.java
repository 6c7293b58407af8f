/*
 * When run, posts the stored int array, uncopied, to the default EventBus as a MessageEvent keyed
 * ECG_INFO_DATA.
 */
package app.device.sync;

import app.event.MessageEvent;

public final class EcgDataPoster implements Runnable {
    public final int[] data;

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("ECG_INFO_DATA", data));
    }

    public EcgDataPoster(int[] data) {
        this.data = data;
    }
}
