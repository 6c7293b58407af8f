package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;

/** Told an ECG measurement as it runs: its sampling, state, samples, result and the watch's reading of it. */
public interface IECGDetectListener extends IListener {
    void onEcgDetectInfoChange(EcgDetectInfo ecgDetectInfo);

    void onEcgDetectStateChange(EcgDetectState ecgDetectState);

    void onEcgADCChange(int[] ecgData);

    void onEcgDetectResultChange(EcgDetectResult ecgDetectResult);

    void onEcgDetectDiagnosisChange(EcgDiagnosis ecgDiagnosis);
}
