/*
 * Holds one expire string, which is null until setExpirel is called and is read back through
 * getExpirel.
 */
package com.evmero.protocol.model.datas;

public class ResponseData {
    private String expire;

    public ResponseData() {
    }


    public String getExpirel() {
        return expire;
    }

    public void setExpirel(String expire) {
        this.expire = expire;
    }


    @Override
    public String toString() {
        return "ResponseData{" +
                "expire='" + expire + '\'' +
                '}';
    }
}
