package app.details.sport.chart

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** The sport charts fill under their line down to the left axis' minimum (not to zero). */
class AxisMinimumFillFormatter(private val axis: YAxis) : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float = axis.axisMinimum
}
