/*
 * Turns chart axis values counted in tens of minutes into h:mm labels, e.g. value 7.5 becomes 75
 * minutes and the label 1:15.
 */
package app.main.todayspecific

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

// 自定义睡眠数据的轴格式化器
class SleepAxisFormatter : ValueFormatter() {
    // 重写getAxisLabel方法，用于格式化轴的标签
    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // 将value值扩大10倍
        val newValue = value * 10
        // 计算小时
        val hour = Math.floor(newValue / 60.0).toInt()
        // 计算分钟
        var minute = (newValue % 60).toInt().toString()
        // 如果分钟的长度小于2，那么在分钟前面添加一个0
        if (minute.length < 2) {
            // Pads single-digit minutes, e.g. value 6.5 gives 65, hour 1, minute 5 and the label
            // 1:05.
            minute = "0" + minute
        }
        // 返回格式化后的时间
        return hour.toString() + ":" + minute
    }
}
