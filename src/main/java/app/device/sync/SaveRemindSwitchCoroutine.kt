/*
 * Stores reminder settings like saveRemindCoroutine, but parses the notification switches between
 * setting the preference flag and saving the alarms. All ten casts run before any save, so a
 * mistyped slot stops the function with nothing stored.
 */
package app.device.sync

import app.util.AppUtils
import app.event.MessageEvent
import app.util.AppLogger
import app.util.PreferenceStore
import app.band.model.AlarmItem
import java.math.BigInteger
import org.greenrobot.eventbus.EventBus

/**
 *  保存提醒数据  通知开关
 **/
fun saveRemindSwitchCoroutine(anys: Array<Any>) {
    // Same ten-slot layout as saveRemindCoroutine; this variant also stores the notification
    // switch bits.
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
    // 通知开关为二进制字符串
    val bi = BigInteger(notificationString, 2);
    // toLong keeps the low 64 bits of the value.
    PreferenceStore.instance.putValue("NOTIFICATION_SWITCH_LONG", bi.toLong());
    PreferenceStore.instance.putValue("notification_switch_support", true);

    AppLogger.instance.log("输出notification==" + notificationString)
    AppLogger.instance.log("闹钟长度   " + list.size)
    HealthDataStore.saveAlarms(list)
    // The event is posted only after the alarms are saved, so an exception above skips it.
    EventBus.getDefault().post(MessageEvent("UPDATE_TYPE_REMIND"))

}
