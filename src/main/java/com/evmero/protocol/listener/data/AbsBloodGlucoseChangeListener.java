package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;

/** Told each blood-glucose reading while measuring (progress 100 = done), its stop, or why it failed. */
public abstract class AbsBloodGlucoseChangeListener implements IListener {
    public abstract void onBloodGlucoseDetect(int progress, float bloodGlucose);

    public abstract void onBloodGlucoseStopDetect();

    public abstract void onDetectError(int progress, EBloodGlucoseStatus status);
}
