/*
 * Sorts weather beans newest date first by reversing compareValues' arguments; null dates go last.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean

/**
 * 按时间判断
 */
internal class WeatherDateComparator : Comparator<NewWeatherDataBean> {

    override fun compare(o: NewWeatherDataBean, o1: NewWeatherDataBean): Int {
        return compareValues(o1.date, o.date)
    }

}
