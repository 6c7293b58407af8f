package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

/** The watch's answer to the language setting. */
public class LanguageData {
    private final EOprateStauts status;
    private final ELanguage language;

    public LanguageData(EOprateStauts status, ELanguage language) {
        this.status = status;
        this.language = language;
    }

    public EOprateStauts getStatus() {
        return status;
    }

    public ELanguage getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return "LanguageData{" + "status=" + status + ", language=" + language + "}";
    }
}
