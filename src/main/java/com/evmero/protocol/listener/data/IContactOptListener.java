package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.enums.EContactOpt;
import com.evmero.protocol.model.datas.Contact;
import java.util.List;
import com.evmero.protocol.listener.base.IListener;

/** Told the result of a contact read, setting, move or delete. */
public interface IContactOptListener extends IListener {
    void onContactOptSuccess(EContactOpt opt, int crc);

    void onContactOptFailed(EContactOpt eContactOpt);

    void onContactReadFailed();

    void onContactReadASSameCRC();

    void onContactReadSuccess(List<Contact> contacts);
}
