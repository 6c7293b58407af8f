package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Progress of a read of stored records, day by day and package by package. */
public interface IOriginProgressListener extends IListener {
    void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage);

    void onReadOriginProgress(float progress);

    void onReadOriginComplete();
}
