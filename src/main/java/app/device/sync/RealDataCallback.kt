/*
 * Handles live readings by dataType, posting each as an EventBus update. It stores the latest
 * heart, oxygen and blood-pressure values in the caller's Ref holders. Step data is saved through
 * HealthDataStore instead. The holders are overwritten on every reading, so they keep only the
 * most recent value.
 */
package app.device.sync

import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import app.ble.sdk.listener.DataListener
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class RealDataCallback(
    private val heartRateRef: kotlin.jvm.internal.Ref.IntRef,
    private val bpRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val boRef: kotlin.jvm.internal.Ref.IntRef
) : DataListener {

    override fun onDataReceived(dataType: Int, data: HashMap<*, *>?) {
        data?.let { map ->
            AppLogger.a("输出appRegisterRealDataCallBack$dataType $map ￥${map["datas"]}")

            when (dataType) {
                1537 -> {
                    // These are non-null casts, so a missing or non-Int entry throws, and this
                    // method does not catch it.
                    val heartValue = map["heartValue"] as Int
                    EventBus.getDefault().post(MessageEvent("update_type_hr_detect", heartValue))
                    heartRateRef.element = heartValue
                    AppUtils.reportStringInt("输出实时心率￥", heartValue, AppLogger)
                }
                1538 -> {
                    val spO2 = map["bloodOxygenValue"] as Int
                    AppLogger.a("输出实时血氧￥$map")
                    EventBus.getDefault().post(MessageEvent("update_type_spo2_detect", spO2))
                    boRef.element = spO2
                }
                1539 -> {
                    val dbp = map["bloodDBP"] as Int
                    val sbp = map["bloodSBP"] as Int
                    val pulse = map["tempInteger"] as Int?
                    AppLogger.a("输出实时血压￥$map")
                    // Stored as text such as 80/120 for dbp 80 and sbp 120, the same string that
                    // is posted.
                    val bpString = "$dbp/$sbp"
                    EventBus.getDefault().post(MessageEvent("update_type_bp_detect", "$dbp/$sbp"))
                    bpRef.element = bpString
                }
                1536 -> {
                    val steps = map["sportStep"] as Int
                    val distance = map["sportDistance"] as Int
                    val calories = map["sportCalorie"] as Int
                    AppUtils.appendIntAndReport(
                        AppUtils.newBuilderMixed("输出实时步数￥", steps, " 距离", distance, " 卡路里"),
                        calories,
                        AppLogger
                    )
                    // Zero steps are not saved. Distance is divided by 1000 as a float, so 2500
                    // becomes 2.5, and calories pass through unchanged as a float.
                    if (steps > 0) {
                        HealthDataStore.saveStepsNow(Date(), steps, distance.toFloat() / 1000, calories.toFloat())
                    }
                }
            }
        }
    }
}
