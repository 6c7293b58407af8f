/*
 * Describes one day's forecast entry: minimum and maximum temperatures in Celsius and Fahrenheit,
 * separate weather codes for day and night, and the values that toDes labels as UV intensity, wind
 * speed and visibility. compareTo sorts entries by the date string from their TimeData, matching
 * the ordering in WeatherData and WeatherEvery3Hour. toDes turns both weather codes into words
 * through getWeatherDes, which holds the same ranges as WeatherEvery3Hour.getWeatherDes. The two
 * mappings stay consistent only if both are edited together.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

import kotlin.text.StringsKt;

public final class WeatherEveryDay implements Comparable<Object> {
    private TimeData timeBean;
    /**
     * Nothing in this class checks that the minimum is at most the maximum; toDes just prints the
     * two values as [min - max].
     */
    private Integer temperatureMaxF;
    private Integer temperatureMinF;
    private Integer temperatureMaxC;
    private Integer temperatureMinC;
    private Integer yellowLevel;
    private Integer weatherStateWhiteDay;
    private Integer weatherStateNightDay;
    private String windLevel;
    /**
     * Primitive double, so an unset value is 0.0 rather than null.
     */
    private double canSeeWay;

    /**
     * Only temperatureMaxF defaults to 0. The minimum temperatures, both Celsius values, the
     * weather codes, windLevel and timeBean stay null.
     */
    public WeatherEveryDay() {
        temperatureMaxF = 0;
    }

    public WeatherEveryDay(TimeData timeBean, Integer temperatureMaxF, Integer temperatureMinF, Integer temperatureMaxC, Integer temperatureMinC, Integer yellowLevel, Integer weatherStateWhiteDay, Integer weatherStateNightDay, String windLevel, double canSeeWay) {
        this.timeBean = timeBean;
        this.temperatureMaxF = temperatureMaxF;
        this.temperatureMinF = temperatureMinF;
        this.temperatureMaxC = temperatureMaxC;
        this.temperatureMinC = temperatureMinC;
        this.yellowLevel = yellowLevel;
        this.weatherStateWhiteDay = weatherStateWhiteDay;
        this.weatherStateNightDay = weatherStateNightDay;
        this.windLevel = windLevel;
        this.canSeeWay = canSeeWay;
    }

    @Override
    public int compareTo(Object other) {
        // Reads the timeBean field directly rather than through getTimeBean, which returns the
        // same field. The cast throws ClassCastException for an argument that is not a
        // WeatherEveryDay, and a null argument gives 0.
        String dateA=null,dateB=null;
        if(null!=other)
            dateA=((WeatherEveryDay) other).timeBean!=null?((WeatherEveryDay) other).timeBean.getDateForDb():null;
        dateB=(this).timeBean!=null?(this).timeBean.getDateForDb():null;
        int i=0;
        // The result stays 0, meaning equal in ordering, unless both date strings are non-null and
        // StringsKt.equals returns false for them.
        if(dateA!=null && dateB!=null && !StringsKt.equals(dateA,dateB,false))
            i= dateA.compareTo(this.timeBean.getDateForDb());
        // negated, as dateA is the other's date, so earlier dates come first
        return -i;
    }

    public final double getCanSeeWay() {
        return this.canSeeWay;
    }

    public final void setCanSeeWay(double canSeeWay) {
        this.canSeeWay = canSeeWay;
    }

    public final Integer getTemperatureMaxC() {
        return this.temperatureMaxC;
    }

    public final void setTemperatureMaxC(Integer temperatureMaxC) {
        this.temperatureMaxC = temperatureMaxC;
    }

    public final Integer getTemperatureMaxF() {
        return this.temperatureMaxF;
    }

    public final void setTemperatureMaxF(Integer temperatureMaxF) {
        this.temperatureMaxF = temperatureMaxF;
    }

    public final Integer getTemperatureMinC() {
        return this.temperatureMinC;
    }

    public final void setTemperatureMinC(Integer temperatureMinC) {
        this.temperatureMinC = temperatureMinC;
    }

    public final Integer getTemperatureMinF() {
        return this.temperatureMinF;
    }

    public final void setTemperatureMinF(Integer temperatureMinF) {
        this.temperatureMinF = temperatureMinF;
    }

    public final TimeData getTimeBean() {
        return this.timeBean;
    }

    public final void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public final Integer getWeatherStateNightDay() {
        return this.weatherStateNightDay;
    }

    public final void setWeatherStateNightDay(Integer weatherStateNightDay) {
        this.weatherStateNightDay = weatherStateNightDay;
    }

    public final Integer getWeatherStateWhiteDay() {
        return this.weatherStateWhiteDay;
    }

    public final void setWeatherStateWhiteDay(Integer weatherStateWhiteDay) {
        this.weatherStateWhiteDay = weatherStateWhiteDay;
    }

    public final String getWindLevel() {
        return this.windLevel;
    }

    public final void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public final Integer getYellowLevel() {
        return this.yellowLevel;
    }

    public final void setYellowLevel(Integer yellowLevel) {
        this.yellowLevel = yellowLevel;
    }

    public final String toDes() {
        StringBuilder builder = (new StringBuilder()).append("");
        TimeData time = this.timeBean;
        // Both weather codes are unboxed to int for getWeatherDes, so a null weatherStateWhiteDay
        // or weatherStateNightDay throws NullPointerException, while a null timeBean or
        // temperature prints as "null". For example, a Celsius minimum of 12 and maximum of 20
        // print as "摄氏度=[12 - 20]".
        return builder.append(time != null ? time.getDateAndClockForSleepSecond() : null).append(" 摄氏度=[").append(this.temperatureMinC).append(" - ").append(this.temperatureMaxC).append("] 华氏度=[").append(this.temperatureMinF).append(" - ").append(this.temperatureMaxF).append("] ").append("白天天气=").append(this.getWeatherDes(this.weatherStateWhiteDay)).append(" 夜间天气=").append(this.getWeatherDes(this.weatherStateNightDay)).append(" 紫外线强度=").append(this.yellowLevel).append(" 风速=").append(this.windLevel).append(" 能见度=").append(this.canSeeWay).toString();
    }

    @Override
    public String toString() {


        // The leading and trailing newlines set each entry apart when a list of them is printed,
        // as in WeatherData.toString.
        return  "\nWeatherEveryDay(" + " timeBean=" + this.timeBean + ","  + " temperatureMaxF=" + this.temperatureMaxF + ", temperatureMinF=" + this.temperatureMinF + ", temperatureMaxC=" + this.temperatureMaxC + ", temperatureMinC=" + this.temperatureMinC + ", yellowLevel=" + this.yellowLevel + ", weatherStateWhiteDay=" + this.weatherStateWhiteDay + ", weatherStateNightDay=" + this.weatherStateNightDay + ", windLevel=" + this.windLevel + ", canSeeWay=" + this.canSeeWay + ")\n";
    }



    /**
     * Ranges are inclusive and tested in order, so the first match wins. For example, 4 gives "晴"
     * from the first branch, and 50 falls in 49 to 56 and gives "大雨".
     */
    public final String getWeatherDes(int weatherState) {
        String description;
        if (0 <= weatherState && 4 >= weatherState) {
            description = "晴";
        } else if (4 <= weatherState && 12 >= weatherState) {
            description = "晴转多云";
        } else if (13 <= weatherState && 16 >= weatherState) {
            description = "阴天";
        } else if (17 <= weatherState && 20 >= weatherState) {
            description = "阵雨";
        } else if (21 <= weatherState && 24 >= weatherState) {
            description = "雷阵雨";
        } else if (25 <= weatherState && 32 >= weatherState) {
            description = "冰雹";
        } else if (33 <= weatherState && 40 >= weatherState) {
            description = "小雨";
        } else if (41 <= weatherState && 48 >= weatherState) {
            description = "中雨";
        } else if (49 <= weatherState && 56 >= weatherState) {
            description = "大雨";
        } else if (57 <= weatherState && 72 >= weatherState) {
            description = "暴雨";
        } else if (73 <= weatherState && 84 >= weatherState) {
            description = "小雪";
        } else if (85 <= weatherState && 100 >= weatherState) {
            description = "大雪";
        } else {
            // Only 101 to 155 maps to cloudy here; values below 0 or above 155, such as 200, give
            // "未知".
            description = 101 <= weatherState && 155 >= weatherState ? "多云" : "未知";
        }

        return description;
    }

}
