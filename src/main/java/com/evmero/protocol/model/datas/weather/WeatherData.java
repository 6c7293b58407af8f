/*
 * Holds one city's weather forecast as a plain mutable record: a city name, a crc and a source
 * value, a TimeData stamp, and two lists of entries, one of WeatherEvery3Hour and one of
 * WeatherEveryDay. compareTo orders records by the string that their TimeData returns from
 * getDateForDb, the same scheme the two entry types use. Records and entries therefore sort the
 * same way. Getters and setters read and assign each field directly, with no checks, so a list
 * passed in is stored by reference.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

import java.util.List;

import kotlin.text.StringsKt;

public final class WeatherData implements Comparable<Object> {
    private Integer crc;
    private String cityName;
    private Integer source;
    private TimeData timeBean;
    private List<WeatherEvery3Hour> weatherEvery3HourList;
    private List<WeatherEveryDay> weatherEverdayList;

    /**
     * The no-arg constructor sets crc to 0 and leaves every other field null, so code that fills
     * the record through setters must not assume that the lists or timeBean already exist.
     */
    public WeatherData() {
        crc = 0;
    }

    public WeatherData(Integer crc, String cityName, Integer source, TimeData timeBean, List<WeatherEvery3Hour> weatherEvery3HourList, List<WeatherEveryDay> weatherEverdayList) {
        this.crc = crc;
        this.cityName = cityName;
        this.source = source;
        this.timeBean = timeBean;
        this.weatherEvery3HourList = weatherEvery3HourList;
        this.weatherEverdayList = weatherEverdayList;
    }

    @Override
    public int compareTo(Object other) {
        // other is cast to WeatherData, so passing any other type throws ClassCastException, while
        // a null other leaves dateA null and the result is 0.
        String dateA=null,dateB=null;
        if(null!=other)
            dateA=((WeatherData) other).getTimeBean()!=null?((WeatherData) other).getTimeBean().getDateForDb():null;
        dateB=(this).getTimeBean()!=null?(this).getTimeBean().getDateForDb():null;
        int i=0;
        // The strings are compared only when both are present and StringsKt.equals returns false. Otherwise the
        // result stays 0 and the two objects count as equal in ordering.
        if(dateA!=null&&dateB!=null&&!StringsKt.equals(dateA,dateB,false))
            i= dateA.compareTo(this.getTimeBean().getDateForDb());
        // negated, as dateA is the other's date, so earlier dates come first
        return -i;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final Integer getCrc() {
        return this.crc;
    }

    public final void setCrc(Integer crc) {
        this.crc = crc;
    }

    public final Integer getSource() {
        return this.source;
    }

    public final void setSource(Integer source) {
        this.source = source;
    }

    public final TimeData getTimeBean() {
        return this.timeBean;
    }

    public final void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public final List<WeatherEveryDay> getWeatherEverdayList() {
        return this.weatherEverdayList;
    }

    public final void setWeatherEverdayList(List<WeatherEveryDay> weatherEverdayList) {
        this.weatherEverdayList = weatherEverdayList;
    }

    public final List<WeatherEvery3Hour> getWeatherEvery3HourList() {
        return this.weatherEvery3HourList;
    }

    public final void setWeatherEvery3HourList(List<WeatherEvery3Hour> weatherEvery3HourList) {
        this.weatherEvery3HourList = weatherEvery3HourList;
    }

    @Override
    public String toString() {


        // timeBean and each list start on a new line. With the usual List toString, each list
        // prints its entries' own toString, and for both entry types that output ends in a
        // newline.
        return "WeatherBeanKt(crc=" + this.crc + ", cityName='" + this.cityName + "', source=" + this.source + ", \n" + "timeBean=" + this.timeBean + ", \n" + "weatherEvery3HourList=" + this.weatherEvery3HourList + ", \n" + "weatherEverdayList=" + this.weatherEverdayList + ')';
    }
}
