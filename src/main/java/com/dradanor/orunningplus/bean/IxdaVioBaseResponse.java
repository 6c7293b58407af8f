/*
 * Holds a reply envelope with an integer status, a message, a format string and an untyped data
 * payload, using plain getters and setters.
 */
package com.dradanor.orunningplus.bean;

public class IxdaVioBaseResponse {

    private int status;
    private String msg;
    private String format;
    /**
     * Because data is typed as Object, nothing here fixes its shape, and callers must cast or
     * convert it before reading fields.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The printed label ends in 1 and does not match the class name.
        return "IxdaVioBaseResponse1{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", format='" + format + '\'' +
                ", data=" + data +
                '}';
    }
}
