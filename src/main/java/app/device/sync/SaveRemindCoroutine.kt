/*
 * Unpacks a ten-slot array of reminder settings and stores the gesture, sedentary, do-not-disturb,
 * heart-rate, water and alarm settings through HealthDataStore. It then sets the IS_DEVICE_REMIND
 * preference and posts an update event. Slots are read by fixed position and cast. Every cast runs
 * before the first save, so a wrong type in any slot throws ClassCastException with nothing
 * stored.
 */
package app.device.sync

import app.util.AppUtils
import app.event.MessageEvent
import app.util.AppLogger
import app.util.PreferenceStore
import app.band.model.AlarmItem
import org.greenrobot.eventbus.EventBus

/**
 *  保存提醒数据
 **/
fun saveRemindCoroutine(anys: Array<Any>) {
    var list = anys[0] as List<AlarmItem>
    //久坐
    var sedentaryMap = anys[1] as HashMap<String, Any>
    var disturbMap = anys[2] as HashMap<String, Any>
    // 心率
    var heartRateMap = anys[3] as Int
    // 作为勿扰设置保存
    var sleepMap = anys[4] as HashMap<String, Any>
    //心率
    var heartMap = anys[5] as HashMap<String, Any>
    //动作
    var actionMap = anys[6] as HashMap<String, Any>
    //喝水
    var waterMap = anys[7] as HashMap<String, Any>
    AppUtils.reportMap("saveDrinkRemidns -- ", waterMap, AppLogger.instance)
    //分离的提醒
    var notificationString = anys[8] as String
    //手势
    var gestureMap = anys[9] as HashMap<String, Any>
    //保存手势设置
    HealthDataStore.saveGestureSetting(gestureMap)

    AppLogger.instance.log("久坐设置返回   $sedentaryMap")
    AppLogger.instance.log("勿扰设置返回   $sleepMap")
    AppLogger.instance.log("心率设置返回   $heartMap")
    AppLogger.instance.log("喝水设置返回   $waterMap")

    //保存提醒设置
    HealthDataStore.saveSedentaryRemind(sedentaryMap);
    HealthDataStore.saveDisturbRemind(sleepMap);
    HealthDataStore.saveHeartRateRemind(heartMap);
    HealthDataStore.saveWaterRemind(waterMap);
    PreferenceStore.instance.putValue("IS_DEVICE_REMIND", true)
    AppLogger.instance.log("输出notification==" + notificationString)
    AppLogger.instance.log("闹钟长度   " + list.size)
    HealthDataStore.saveAlarms(list)
    // The event is posted only after every save above has returned.
    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_REMIND"))

}
