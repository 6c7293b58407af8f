package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;

import java.util.List;

/** The sport-mode records the watch keeps: each record's head, then its minute items. */
public interface ISportModelOriginListener extends IOriginProgressListener {
    void onHeadChangeListListener(SportModelOriginHeadData sportModelHeadData);

    void onItemChangeListListener(List<SportModelOriginItemData> sportModelItemData);
}
