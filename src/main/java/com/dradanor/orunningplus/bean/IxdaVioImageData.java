/*
 * Holds five maps from string to string, one for each named group of images, filled and read
 * through plain accessors. Gson fills the fields by name, except for the first map, which comes
 * from the JSON key "abstract". Any map is null when its key was not present or was never set.
 */
package com.dradanor.orunningplus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class IxdaVioImageData {

    /**
     * abstract is a reserved Java keyword and cannot be a field name, so SerializedName ties the
     * JSON key "abstract" to this field for Gson reads and writes.
     */
    @SerializedName("abstract")
    private Map<String,String> abstractImages;
    private Map<String,String> roundSelected;
    private Map<String,String> roundUnSelected;
    private Map<String,String> fruity;
    private Map<String,String> activityHeader;

    public Map<String, String> getAbstractImages() {
        return abstractImages;
    }

    public void setAbstractImages(Map<String, String> abstractImages) {
        this.abstractImages = abstractImages;
    }

    public Map<String, String> getRoundSelected() {
        return roundSelected;
    }

    public void setRoundSelected(Map<String, String> roundSelected) {
        this.roundSelected = roundSelected;
    }

    public Map<String, String> getRoundUnSelected() {
        return roundUnSelected;
    }

    public void setRoundUnSelected(Map<String, String> roundUnSelected) {
        this.roundUnSelected = roundUnSelected;
    }

    public Map<String, String> getFruity() {
        return fruity;
    }

    public void setFruity(Map<String, String> fruity) {
        this.fruity = fruity;
    }

    public Map<String, String> getActivityHeader() {
        return activityHeader;
    }

    public void setActivityHeader(Map<String, String> activityHeader) {
        this.activityHeader = activityHeader;
    }

    @Override
    public String toString() {
        // The maps print in a different order from their declaration, with fruity placed second,
        // and each map prints through its own toString.
        return "IxdaVioImageData{" +
                "abstractImages=" + abstractImages +
                ", fruity=" + fruity +
                ", roundSelected=" + roundSelected +
                ", roundUnSelected=" + roundUnSelected +
                ", activityHeader=" + activityHeader +
                '}';
    }
}
