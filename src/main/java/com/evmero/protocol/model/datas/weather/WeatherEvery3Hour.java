/*
 * Describes one timed forecast entry: temperatures in Celsius and Fahrenheit, a numeric weather
 * code, and the values that toDes labels as UV intensity, wind speed and visibility. compareTo
 * sorts entries by their TimeData date string, and toString gives a newline-terminated dump for
 * lists. toDes builds a line with Chinese labels and passes weatherState through getWeatherDes to
 * turn the code into a weather word.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

import kotlin.text.StringsKt;

public final class WeatherEvery3Hour implements Comparable<Object> {
    private TimeData timeBean;
    private Integer temperatureF;
    private Integer temperatureC;
    private Integer yellowLevel;
    private Integer weatherState;
    private String windLevel;
    /**
     * canSeeWay is a primitive double, so it is 0.0 rather than null when never set, unlike the
     * Integer fields.
     */
    private double canSeeWay;


    /**
     * Only temperatureF gets a default of 0; timeBean and the other Integer fields stay null.
     */
    public WeatherEvery3Hour() {
        temperatureF = 0;
    }

    public WeatherEvery3Hour(TimeData timeBean, Integer temperatureF, Integer temperatureC, Integer yellowLevel, Integer weatherState, String windLevel, double canSeeWay) {
        this.temperatureF = temperatureF;
        this.temperatureC = temperatureC;
        this.yellowLevel = yellowLevel;
        this.weatherState = weatherState;
        this.windLevel = windLevel;
        this.canSeeWay = canSeeWay;
        this.timeBean = timeBean;
    }

    @Override
    public int compareTo(Object other) {
        // The cast to WeatherEvery3Hour throws ClassCastException for any other type, while a null
        // other leaves dateA null and the result is 0.
        String dateA=null,dateB=null;
        if(null!=other)
            dateA=((WeatherEvery3Hour) other).getTimeBean()!=null?((WeatherEvery3Hour) other).getTimeBean().getDateForDb():null;
        dateB=(this).getTimeBean()!=null?(this).getTimeBean().getDateForDb():null;
        int i=0;
        // The result stays 0, meaning equal in ordering, unless both date strings are non-null and
        // StringsKt.equals returns false for them.
        if(dateA!=null && dateB!=null && !StringsKt.equals(dateA,dateB,false))
            i= dateA.compareTo(this.getTimeBean().getDateForDb());
        // negated, as dateA is the other's date, so earlier dates come first
        return -i;
    }




    public final double getCanSeeWay() {
        return this.canSeeWay;
    }

    public final void setCanSeeWay(double canSeeWay) {
        this.canSeeWay = canSeeWay;
    }

    public final Integer getTemperatureC() {
        return this.temperatureC;
    }

    public final void setTemperatureC(Integer temperatureC) {
        this.temperatureC = temperatureC;
    }

    public final Integer getTemperatureF() {
        return this.temperatureF;
    }

    public final void setTemperatureF(Integer temperatureF) {
        this.temperatureF = temperatureF;
    }

    public final TimeData getTimeBean() {
        return this.timeBean;
    }

    public final void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public final Integer getWeatherState() {
        return this.weatherState;
    }

    public final void setWeatherState(Integer weatherState) {
        this.weatherState = weatherState;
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
        // A null timeBean or a null Integer field prints as "null". weatherState, however, is
        // unboxed to int for getWeatherDes, so a null weatherState throws NullPointerException
        // here. The labels mark temperatureC as Celsius, temperatureF as Fahrenheit, yellowLevel
        // as UV intensity, windLevel as wind speed and canSeeWay as visibility.
        StringBuilder builder = (new StringBuilder()).append("");
        TimeData time = this.timeBean;
        return builder.append(time != null ? time.getDateAndClockForSleepSecond() : null).append(" 摄氏度=").append(this.temperatureC).append("  华氏度=").append(this.temperatureF).append(" 天气=").append(this.getWeatherDes(this.weatherState)).append(" 紫外线强度=").append(this.yellowLevel).append(" 风速=").append(this.windLevel).append(" 能见度=").append(this.canSeeWay).toString();
    }

    @Override
    public String toString() {
        // The trailing newline puts each entry on its own line when a list of entries is printed.
        return "WeatherEvery3Hour(timeBean=" + this.timeBean + ", temperatureF=" + this.temperatureF + ", temperatureC=" + this.temperatureC + ", yellowLevel=" + this.yellowLevel + ", weatherState=" + this.weatherState + ", windLevel=" + this.windLevel + ", canSeeWay=" + this.canSeeWay + ")\n";
    }



    /**
     * Maps a weather code to a Chinese description by testing inclusive ranges in order, so the
     * first matching branch wins. For example, 18 falls in 17 to 20 and gives "阵雨", and 30 falls
     * in 25 to 32 and gives "冰雹".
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
            // Codes 101 to 155 read as cloudy, and negative codes or anything above 155 fall
            // through to "未知".
            description = 101 <= weatherState && 155 >= weatherState ? "多云" : "未知";
        }

        return description;
    }

}
