/*
 * Holds a reply envelope whose data is a list of entries, each made of five string fields: id,
 * label, category, file path and dial preview path. All accessors are plain, with no checks and no
 * copying.
 */
package com.dradanor.orunningplus.bean;

import java.util.List;

/**
 * Same status, msg and format envelope as IxdaVioBaseResponse, but with data typed as a list of
 * entries.
 */
public class ZdIxdaVioBinResponseFormatOne {

    private int status;
    private String msg;
    private String format;
    /**
     * The list stays null until set, so callers that loop over getData must handle null as well as
     * an empty list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ZdIxdaVioBinResponseFormatOne{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", format='" + format + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * DataBean does not override toString, so the envelope's toString prints each entry in
     * Object's default form of class name and hash code instead of its field values.
     */
    public static class DataBean {

        private String id;
        private String label;
        private String category;
        private String filePath;
        private String dialPreviewPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getDialPreviewPath() {
            return dialPreviewPath;
        }

        public void setDialPreviewPath(String dialPreviewPath) {
            this.dialPreviewPath = dialPreviewPath;
        }
    }
}
