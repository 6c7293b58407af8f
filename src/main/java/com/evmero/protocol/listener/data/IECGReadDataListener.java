package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;

import java.util.List;

/** Told when every requested ECG record was read. */
public interface IECGReadDataListener extends IListener {
    void readDataFinish(List<EcgDetectResult> resultList);

    void readDiagnosisDataFinish(List<EcgDiagnosis> resultList);
}
