/*
 * Plain holder for a UI theme record of five strings: a CRC, a binary protocol, a dial shape, a
 * file path and a preview path. Values are stored exactly as given, with no parsing or checks, and
 * each one has a getter and a setter.
 */
package com.evmero.protocol.model;

public class TUiTheme {
    private String crc;//uitheme crc
    private String binProtocol;//二进制协议
    private String dialShape;//uitheme类型
    private String fileUrl;//文件路径
    private String previewUrl;//预览文件路径


    /**
     * Nulls and empty strings are accepted and kept as they are.
     */
    public TUiTheme(String crc, String binProtocol, String dialShape, String fileUrl, String previewUrl) {
        this.crc = crc;
        this.binProtocol = binProtocol;
        this.dialShape = dialShape;
        this.fileUrl = fileUrl;
        this.previewUrl = previewUrl;
    }

    public String getBinProtocol() {
        return binProtocol;
    }

    public String getCrc() {
        return crc;
    }

    public String getDialShape() {
        return dialShape;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setBinProtocol(String binProtocol) {
        this.binProtocol = binProtocol;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setDialShape(String dialShape) {
        this.dialShape = dialShape;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * crc and binProtocol print without quotes, while the shape and the two path fields are
     * quoted.
     */
    @Override
    public String toString() {
        return "TUiTheme{" +
                "crc=" + crc +
                ", binProtocol=" + binProtocol +
                ", dialShape='" + dialShape + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
