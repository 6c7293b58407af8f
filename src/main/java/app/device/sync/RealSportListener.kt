/*
 * Listener for real-time exercise frames from the BLE client that updates shared DeviceManager
 * totals and posts events. When the client reports the isHasRealExerciseData feature, 1549 frames
 * set the manager's sport distance, calories and steps, save heart rate and post an event.
 * Otherwise, 1536 frames log step, distance and calorie differences against baselines, and 1537
 * frames log heart rate. firstFlag is a Ref shared with whoever built this listener, so setting it
 * back to true makes the next 1536 frame capture new baselines.
 */
package app.device.sync

import app.event.MessageEvent
import app.util.AppLogger
import app.util.AppUtils
import ycbt.client.BleClient
import app.ble.sdk.listener.DataListener
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

class RealSportListener(
    private val manager: DeviceManager,
    private val firstFlag: Ref.BooleanRef
) : DataListener {
    /**
     * Baselines for the 1536 path; they stay 0 until a frame arrives while firstFlag is true.
     */
    private var startDistance = 0
    private var startCalories = 0
    private var startStep = 0

    override fun onDataReceived(dataType: Int, map: java.util.HashMap<*, *>) {
        AppLogger.instance.log("chong--${dataType}----dataMap==${map["data"]}")
        // While sportState is 2, every callback is ignored.
        if (manager.sportState == 2) return
        AppLogger.instance.log("运动chong--${manager.sportState}")
        // The isHasRealExerciseData feature chooses between the 1549 path and the 1536/1537 path.
        if(BleClient.isFeatureSupported("isHasRealExerciseData")){
            if (dataType == 1549) {
                // When workMode is 3, live distance and calories count as 0. A missing or non-Int
                // map value makes these casts throw.
                val sportsRealDistance = if (manager.workMode != 3) map["sportsRealDistance"] as Int else 0
                val sportsRealCalories = if (manager.workMode != 3) map["sportsRealCalories"] as Int else 0
                val recordTimeTotalDatas = map["recordTime"] as Int
                val totalDataHr = map["heartRate"] as Int
                val totalDataSports = map["sportsRealSteps"] as Int
                HealthDataStore.saveHeartRate(totalDataHr)
                // Once pausedSteps is positive, live values are added to the stored totals.
                // Example: pausedSteps 500 and 120 live steps gives sportSteps 620.
                if (manager.pausedSteps > 0) {
                    manager.sportDistance = manager.pausedDistance + sportsRealDistance
                    manager.sportCalories= manager.pausedCalories + sportsRealCalories
                    manager.sportSteps= manager.pausedSteps + totalDataSports
                } else {
                    manager.sportDistance =   sportsRealDistance
                    manager.sportCalories= sportsRealCalories
                    manager.sportSteps= totalDataSports

                }
                // The event payload carries the combined totals, not the raw live values.
                val realDatas: MutableMap<String, Int> = java.util.HashMap()
                realDatas["sportsRealDistance"] = manager.sportDistance
                realDatas["sportsRealCalories"] = manager.sportCalories
                AppUtils.putTwo(manager.sportSteps, realDatas, "sportsRealSteps", totalDataHr, "heartRate")
                // The event is chosen by the live step count, not the combined total. With
                // pausedSteps 500 and 0 live steps, no SportDateType event is sent even though
                // sportSteps is 500. UPDATE_TYPE_HR follows only when heart rate is positive, and
                // nothing is posted when both are 0.
                if (totalDataSports > 0) {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "SportDateType",
                            realDatas
                        )
                    )
                } else if (totalDataHr > 0) {
                    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_HR", totalDataHr))
                }
                // This log line records the raw live values rather than the combined totals.
                val logSb1 = StringBuilder()
                logSb1.append("输出实时步数￥ " + "总步数")
                    .append(totalDataSports)
                    .append(" 运动时长")
                    .append(recordTimeTotalDatas)
                    .append(" 心率")
                AppUtils.appendIntStringIntString(logSb1, totalDataHr, " 总距离", sportsRealDistance, " 卡路里")
                AppUtils.appendIntAndReport(logSb1, sportsRealCalories, AppLogger.instance)
            }
        } else {
            when (dataType) {
                1536 -> {
                    val firsTtotal: Map<*, *>
                    // The baselines are captured by the frame that clears firstFlag and kept for
                    // later frames.
                    if (firstFlag.element) {
                        firsTtotal = map
                        startDistance = firsTtotal["sportDistance"] as Int
                        startCalories = firsTtotal["sportCalorie"] as Int
                        startStep = firsTtotal["sportStep"] as Int
                        firstFlag.element = false
                    }
                    // Every frame, including the one that captured the baselines, is read again as
                    // the current totals.
                    val curTtotal: Map<*, *> = map
                    val sportStep = curTtotal["sportStep"] as Int
                    val sportDistance = curTtotal["sportDistance"] as Int
                    val sportCalorie = curTtotal["sportCalorie"] as Int

                    val logSb = StringBuilder()
                    // Values are shown as differences from the baseline. A startStep of 1000 and a
                    // sportStep of 1250 print 250.
                    logSb.append("输出实时步数￥").append(sportStep - startStep)
                        .append(" 总步数").append(sportStep - startStep)
                        .append(" 实时距离")

                    AppUtils.appendIntStringIntString(logSb, sportDistance, " 总距离", sportDistance - startDistance, "步数￥")

                    AppLogger.instance.log(logSb.append(sportCalorie).append(" 总步数").append(sportCalorie - startCalories).toString())
                }
                1537 -> {
                    // Heart rate is only logged on this path; nothing is stored or posted.
                    val heartValue = map["heartValue"] as Int
                    AppUtils.reportStringInt("输出实时心率￥", heartValue, AppLogger.instance)
                }
            }
        }
    }
}
