/*
 * Holds a decoded reply made of an integer error code, an error message and a list of entries.
 * Each entry names a style and gives the size and URL of a binary. The accessors only read or
 * replace fields and check nothing, so getData returns whatever list a setter or deserializer last
 * stored, or null if none was stored.
 */
package com.dradanor.orunningplus.bean;

import java.util.List;

public class FitCloudDialCustomInfo {

    private int errorCode;
    private String errorMsg;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The printed label is DialCustom rather than the class name, and the data part shows each
        // entry through the DataBean toString below.
        return "DialCustom{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String styleName;
        /**
         * As a primitive int, binSize reads 0 until something sets it, so 0 cannot be told apart
         * from a size that was never supplied.
         */
        private int binSize;
        private String binUrl;

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public int getBinSize() {
            return binSize;
        }

        public void setBinSize(int binSize) {
            this.binSize = binSize;
        }

        public String getBinUrl() {
            return binUrl;
        }

        public void setBinUrl(String binUrl) {
            this.binUrl = binUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "styleName='" + styleName + '\'' +
                    ", binSize=" + binSize +
                    ", binUrl='" + binUrl + '\'' +
                    '}';
        }
    }
}
