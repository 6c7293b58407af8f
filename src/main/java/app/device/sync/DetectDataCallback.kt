/*
 * Listens for device events and, when the map's dataType entry is 1038, uses the first payload
 * byte to choose which measurement ended, then posts its last value on EventBus. The last values
 * come from Ref holders the caller passes in. This class only reads them, so they must be written
 * elsewhere before the ending event arrives.
 */
package app.device.sync

import app.util.AppLogger
import app.util.AppUtils
import app.event.MessageEvent
import app.ble.sdk.listener.DeviceEventListener
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class DetectDataCallback(
    private val heartRateRef: kotlin.jvm.internal.Ref.IntRef,
    private val bpRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val boRef: kotlin.jvm.internal.Ref.IntRef
) : DeviceEventListener {

    override fun onDeviceEvent(dataType: Int, data: HashMap<*, *>?) {
        // The dataType parameter is ignored; the type is taken from the map's own dataType entry.
        data?.let { map ->
            val type = map["dataType"]
            // An event goes on only with both entries present and at least two payload bytes,
            // since datas[1] is logged; anything else is dropped silently.
            val datas = map["datas"] as ByteArray?
            if (type != null && datas != null && datas.size > 1) {
                AppLogger.a("输出appRegisterRealDataCallBack==${type} $map ${datas[0]}￥${datas[1]}")

                if (type == 1038) {
                    // 0, 1 and 2 are handled and any other byte posts nothing; toInt keeps the
                    // sign, so bytes above 127 arrive negative and fall through.
                    when (datas[0].toInt()) {
                        0 -> {
                            // A stored 0 counts as no reading, so nothing is posted; the log line
                            // runs either way.
                            if (heartRateRef.element > 0) {
                                EventBus.getDefault().post(MessageEvent("end_type_hr_detect", heartRateRef.element))
                            }
                            AppLogger.a("输出实时心率结束￥$")
                        }
                        1 -> {
                            AppUtils.reportMap("输出实时血压结束￥", map, AppLogger)
                            // The holder is not cleared after posting, so a later ending event
                            // posts the same value again.
                            bpRef.element?.let { bp ->
                                EventBus.getDefault().post(MessageEvent("end_type_bp_detect", bp))
                            }
                        }
                        2 -> {
                            AppUtils.reportMap("输出实时血氧结束￥", map, AppLogger)
                            if (boRef.element > 0) {
                                EventBus.getDefault().post(MessageEvent("end_type_spo2_detect", boRef.element))
                            }
                        }
                    }

                    when (type) {
                        1538 -> {
                            val spO2 = map["bloodOxygenValue"] as Int
                            AppLogger.a("输出实时血氧￥$map")
                            EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_BO", spO2))
                        }
                        1539 -> {
                            val dbp = map["bloodDBP"] as Int
                            val sbp = map["bloodSBP"] as Int
                            val pulse = map["tempInteger"] as Int
                            AppUtils.reportMap("输出实时血压￥", map, AppLogger)
                            if (pulse != 0) {
                                EventBus.getDefault().post(MessageEvent("update_type_bp_detect", "$dbp/$sbp"))
                            }
                        }
                    }
                }
            }
        }
    }
}
