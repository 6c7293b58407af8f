package com.evmero.protocol.listener;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.enums.HealthRemindType;

public interface IHealthRemindListener extends IListener {
    void onHealthRemindSettingSuccess(HealthRemind healthRemind);

    void onHealthRemindSettingFailed(HealthRemindType remindType);

    void onHealthRemindRead(HealthRemind healthRemind);

    void onHealthRemindReadingComplete();

    void onHealthRemindReadFailed();

    void onHealthRemindReport(HealthRemind healthRemind);

    void onHealthRemindReportFailed();

    void functionNotSupport();
}
