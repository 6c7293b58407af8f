package app.health

import android.view.View
import android.view.ViewGroup
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.weight.WeightAddActivity
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener

/**
 * The weight: whole units and tenths in the user's unit (kg, lb or st, as the screen shows it);
 * the choice is kept in kilograms and the text redrawn.
 */
class WeightClickListener(private val activity: WeightAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val whole = (1..300).map { it.toString() }
        val tenths = (0..9).map { ".$it" }
        val shown = toUnit(activity.weight, activity.weightUnit)
        val builder = OptionsPickerBuilder(activity, OnOptionsSelectListener { o1, o2, _, _ ->
            pick(whole[o1].toFloat() + o2 / 10f)
        })
            .setTitleText(activity.getString(R.string.profile_weight))
            .setSubmitText(activity.getString(R.string.ok))
            .setCancelText(activity.getString(R.string.button_cancel))
            .setTitleColor(activity.textColor)
            .setSelectOptions((shown.toInt() - 1).coerceIn(0, whole.size - 1), ((shown * 10).toInt() % 10))
            .setDecorView(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content))
        AppUtils.showOptionsPicker(builder, activity.cellBackColor, whole, tenths, null)
    }

    /** [value] in the user's unit becomes the entry's weight in kilograms. */
    fun pick(value: Float) {
        activity.weight = toKg(value, activity.weightUnit)
        activity.refreshWeightText()
    }

    companion object {
        private const val LB_PER_KG = 2.2045856f

        /** kg to the unit shown: 0 kg, 1 lb, 2 st (stones as a decimal number of stones). */
        @JvmStatic
        fun toUnit(kg: Float, unit: Int): Float = when (unit) {
            1 -> kg * LB_PER_KG
            2 -> kg * LB_PER_KG / 14f
            else -> kg
        }

        @JvmStatic
        fun toKg(value: Float, unit: Int): Float = when (unit) {
            1 -> value / LB_PER_KG
            2 -> value * 14f / LB_PER_KG
            else -> value
        }
    }
}
