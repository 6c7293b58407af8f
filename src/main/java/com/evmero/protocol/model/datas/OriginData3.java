/*
 * Extends OriginData with eleven int arrays and one float glucose value, each reachable both as a
 * public field and through a getter and setter pair. The setters store the caller's array
 * reference, so later changes to that array show through this object, and the getters return that
 * same array. toString prints the parent's text first and then every array through
 * Arrays.toString, which renders a null array as null. It ends with the inherited calculation and
 * drink fields and bloodGlucose.
 */
package com.evmero.protocol.model.datas;

import java.util.Arrays;

public class OriginData3 extends OriginData {
    /**
     * All null until set; nothing here ties their lengths together or checks their contents.
     */
    public int[] ppgs, ecgs, resRates, isHypoxias, sleepStates, oxygens, apneaResults, hypoxiaTimes, cardiacLoads, gesture, corrects;
    /**
     * Stays 0 until setBloodGlucose is called, and no unit conversion happens here.
     */
    public float bloodGlucose;

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public float getBloodGlucose() {
        return this.bloodGlucose;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public int[] getPpgs() {
        return this.ppgs;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public int[] getEcgs() {
        return this.ecgs;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public int[] getResRates() {
        return this.resRates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    public int[] getSleepStates() {
        return this.sleepStates;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public int[] getOxygens() {
        return this.oxygens;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public int[] getApneaResults() {
        return this.apneaResults;
    }

    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public int[] getGesture() {
        return this.gesture;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    public int[] getCorrects() {
        return this.corrects;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public int[] getHypoxiaTimes() {
        return this.hypoxiaTimes;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public int[] getCardiacLoads() {
        return this.cardiacLoads;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public int[] getIsHypoxias() {
        return this.isHypoxias;
    }

    @Override
    public String toString() {
        // calValue, disValue, calcType, drinkPartOne and drinkPartTwo come from OriginData.
        // bloodGlucose is printed in quotes like the drink fields.
        return "OriginData3{" +
                "originData=" + super.toString() +
                "gesture=" + Arrays.toString(gesture) +
                ", ppgs=" + Arrays.toString(ppgs) +
                ", ecgs=" + Arrays.toString(ecgs) +
                ", resRates=" + Arrays.toString(resRates) +
                ", sleepStates=" + Arrays.toString(sleepStates) +
                ", oxygens=" + Arrays.toString(oxygens) +
                ", apneaResults=" + Arrays.toString(apneaResults) +
                ", hypoxiaTimes=" + Arrays.toString(hypoxiaTimes) +
                ", cardiacLoads=" + Arrays.toString(cardiacLoads) +
                ", isHypoxias=" + Arrays.toString(isHypoxias) +
                ", corrects=" + Arrays.toString(corrects) +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", calcType=" + calcType +
                ", drinkPartOne='" + drinkPartOne + '\'' +
                ", drinkPartTwo='" + drinkPartTwo + '\'' +
                ", bloodGlucose='" + bloodGlucose + '\'' +
                '}';
    }
}
