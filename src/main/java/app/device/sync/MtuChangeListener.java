/*
 * MTU-change listener whose callback ignores the new length, so registering the shared instance
 * reacts to no MTU change.
 */
package app.device.sync;

import com.evmero.protocol.listener.data.IMtuChangeListener;

public final class MtuChangeListener implements IMtuChangeListener {

    // 属性
    public static final MtuChangeListener INSTANCE = new MtuChangeListener();

    public MtuChangeListener() {
        super();
    }

    @Override  // com.evmero.protocol.listener.data.IMtuChangeListener
    public void onChangeMtuLength(int value) {
    }
}
