/*
 * Holds one QR code entry as a type code plus four text fields: content, name, group and number.
 * Each text field is kept three ways: as its string, as the bytes from getBytes(), and as that
 * byte length. The constructor checks the type and every byte length, and throws
 * IllegalArgumentException on the first bad one, so a constructed object starts with each length
 * in range. getQRCodeCmdByteLength sums the stored lengths to size a command. Getters return the
 * stored values, and setters overwrite one field each with no checks.
 */
package com.evmero.protocol.model;

import java.util.Arrays;

public class G15QRCode {

    private int qrType;        //二维码的类型 0x00 或 0x01

    private String qrContent;  //二维码的内容
    private byte[] qrContentBytes;//二维码的内容
    /**
     * Lengths count bytes, not characters. getBytes() uses the platform default charset, so one
     * non-ASCII character may take several bytes toward the limit.
     */
    private int qrContentByteLength;//二维码的内容 (0,50]具体文本byte

    private String name;
    private byte[] qrNameBytes;
    private int qrNameByteLength;//(0,30]

    private String group;
    private byte[] qrGroupBytes;
    private int qrGroupByteLength;//(0,30]

    private String number;
    private byte[] qrNumberBytes;
    private int qrNumberByteLength;//编号的内容的byte数组的长度(0,30]

    /**
     * Adds a fixed 11 to the four stored lengths. For content of 3 bytes, name 2, group 1 and
     * number 1, the result is 3+11+2+1+1 = 18. It reads the length fields, so a setter that
     * changes a length also changes this result.
     */
    public int getQRCodeCmdByteLength() {
        return qrContentByteLength + 11 + qrNameByteLength + qrGroupByteLength + qrNumberByteLength;
    }

    /**
     * Checks run in the order type, content, name, group, number. An empty string gives a length
     * of 0 and is rejected, and a null argument fails with NullPointerException at its getBytes()
     * call.
     */
    public G15QRCode(int qrType, String qrContent, String name, String group, String number) {
        if (!(qrType == 0x00 || qrType == 0x01)) {
            throw new IllegalArgumentException("二维码的类型只能为 0x00 或 0x01");
        }
        this.qrType = qrType;

        this.qrContentBytes = qrContent.getBytes();
        this.qrContentByteLength = qrContentBytes.length;
        // Content accepts 1 to 50 bytes. The bytes and length are already assigned when this
        // throws, but the object is never returned to the caller.
        if (qrContentByteLength > 50 || qrContentByteLength <= 0) {
            throw new IllegalArgumentException("Error : 二维码文本信息byte数组长度为(0,50] -> 文本长度为：" + qrContentByteLength);
        }
        this.qrContent = qrContent;

        this.qrNameBytes = name.getBytes();
        this.qrNameByteLength = qrNameBytes.length;
        // Name, group and number each accept 1 to 30 bytes.
        if (qrNameByteLength > 30 || qrNameByteLength <= 0) {
            throw new IllegalArgumentException("Error : 二维码姓名内容byte数组长度为(0,30] -> 文本长度为：" + qrNameByteLength);
        }
        this.name = name;

        this.qrGroupBytes = group.getBytes();
        this.qrGroupByteLength = qrGroupBytes.length;
        if (qrGroupByteLength > 30 || qrGroupByteLength <= 0) {
            throw new IllegalArgumentException("Error : 二维码组别的内容byte数组长度为(0,30] -> 文本长度为：" + qrGroupByteLength);
        }
        this.group = group;

        this.qrNumberBytes = number.getBytes();
        this.qrNumberByteLength = qrNumberBytes.length;
        if (qrNumberByteLength > 30 || qrNumberByteLength <= 0) {
            throw new IllegalArgumentException("Error : 二维码编号的内容byte数组长度为(0,30] -> 文本长度为：" + qrNumberByteLength);
        }
        this.number = number;
    }


    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getQrContent() {
        return qrContent;
    }

    public int getQrContentByteLength() {
        return qrContentByteLength;
    }

    public byte[] getQrContentBytes() {
        return qrContentBytes;
    }

    public int getQrGroupByteLength() {
        return qrGroupByteLength;
    }

    public byte[] getQrGroupBytes() {
        return qrGroupBytes;
    }

    public int getQrNameByteLength() {
        return qrNameByteLength;
    }

    public byte[] getQrNameBytes() {
        return qrNameBytes;
    }

    public int getQrNumberByteLength() {
        return qrNumberByteLength;
    }

    public byte[] getQrNumberBytes() {
        return qrNumberBytes;
    }

    public int getQrType() {
        return qrType;
    }


    /**
     * Each setter stores only its own field. It runs none of the constructor checks and does not
     * update the matching byte array or length, so a caller changing text must also set those to
     * keep getQRCodeCmdByteLength consistent.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public void setQrContentByteLength(int qrContentByteLength) {
        this.qrContentByteLength = qrContentByteLength;
    }

    public void setQrContentBytes(byte[] qrContentBytes) {
        this.qrContentBytes = qrContentBytes;
    }

    public void setQrGroupByteLength(int qrGroupByteLength) {
        this.qrGroupByteLength = qrGroupByteLength;
    }

    public void setQrGroupBytes(byte[] qrGroupBytes) {
        this.qrGroupBytes = qrGroupBytes;
    }

    public void setQrNameByteLength(int qrNameByteLength) {
        this.qrNameByteLength = qrNameByteLength;
    }

    public void setQrNameBytes(byte[] qrNameBytes) {
        this.qrNameBytes = qrNameBytes;
    }

    public void setQrNumberByteLength(int qrNumberByteLength) {
        this.qrNumberByteLength = qrNumberByteLength;
    }

    public void setQrNumberBytes(byte[] qrNumberBytes) {
        this.qrNumberBytes = qrNumberBytes;
    }

    /**
     * Any int is accepted here, unlike the constructor's 0x00 or 0x01 rule.
     */
    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    @Override
    public String toString() {
        return "G15QRCode{" +
                "qrType=" + qrType +
                ", qrContent='" + qrContent + '\'' +
                ", qrContentBytes=" + Arrays.toString(qrContentBytes) +
                ", qrContentByteLength=" + qrContentByteLength +
                ", name='" + name + '\'' +
                ", qrNameBytes=" + Arrays.toString(qrNameBytes) +
                ", qrNameByteLength=" + qrNameByteLength +
                ", group='" + group + '\'' +
                ", qrGroupBytes=" + Arrays.toString(qrGroupBytes) +
                ", qrGroupByteLength=" + qrGroupByteLength +
                ", number='" + number + '\'' +
                ", qrNumberBytes=" + Arrays.toString(qrNumberBytes) +
                ", qrNumberByteLength=" + qrNumberByteLength +
                '}';
    }
}
