package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.listener.base.IListener;

public interface IDrinkDataListener extends IListener {
    void onDrinkDataChange(int packageCount, DrinkData drinkData);

    void onReadDrinkComplete();
}
