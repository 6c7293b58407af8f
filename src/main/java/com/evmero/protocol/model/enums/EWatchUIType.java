/*
 * Maps watch screen layouts, named by shape and pixel size, to numeric codes, and looks a layout
 * up from a code given as an int.
 */
package com.evmero.protocol.model.enums;

public enum EWatchUIType {
    ROUND_240_240(0x01),
    RECT_240_240(0x02),
    RECT_240_280(0x03),
    RECT_240_280_QFN(0x04),
    ROUND_240_240_QFN(0x05),
    RECT_240_295(0x06),
    RECT_240_295_QFN(0x07),
    ROUND_360_360_QFN(0x08),
    RECT_240_280_BLACK_QFN(0x09),
    RECT_80_160(0x0A),
    RECT_135_240_QFN(0x0C),
    RECT_172_320_QFN(0x0D),
    RECT_167_240_QFN(0x0E),
    RECT_240_284_QFN(0x0F),
    RECT_240_286_QFN(0x10),
    RECT_320_380_QFN(0x11),
    RECT_200_320_QFN(0x12),
    ROUND_JL_360_360(0x30),
    RECT_JL_240_280(0x31),
    RECT_JL_240_284(0x32),
    RECT_JL_240_286(0x33),
    RECT_JL_368_448(0x34),
    ROUND_JL_466_466(0x35),
    ROUND_JL_412_412(0x36),
    RECT_JL_320_380(0x37),
    RECT_JL_240_296(0x38),
    RECT_JL_320_386(0x39),
    RECT_JL_410_502(0x3A),
    RECT_JL_240_292(0x3B),
    ROUND_JL_240_240(0x3C),
    RECT_JL_200_320(0x3D),
    RECT_JL_172_320(0x3E),
    ROUND_JL_390_390(0x3F),
    RECT_JL_390_450(0x40),
    ROUND_JL_416_416(0x41),
    ROUND_JL_320_320(0x42),
    ROUND_360_360(0xFF01);



    EWatchUIType(int value) {
        this.value = value;
    }

    /**
     * Declared after the constructor but still set by it: the initializer to 0 runs first, then
     * the constructor body overwrites it.
     */
    public int value = 0;


    /**
     * Scans the constants in declaration order and returns the first whose code equals value. An
     * unknown code, for example 0x0B, falls back to ROUND_240_240 instead of null. ROUND_360_360
     * matches only when the full 0xFF01 is passed, since the comparison is on int.
     */
    public static EWatchUIType getEWatchUIType(int value){
        for(int i=0;i<EWatchUIType.values().length;i++){
            EWatchUIType eWatchUIType =  EWatchUIType.values()[i];
            if(value ==eWatchUIType.value){
                return eWatchUIType;
            }
        }
        return ROUND_240_240;
    }
}
