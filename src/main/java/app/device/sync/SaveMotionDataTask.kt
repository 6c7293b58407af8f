/*
 * Runnable that uploads each sport-data map through BleManager, logging every map first.
 */
package app.device.sync

import app.util.AppUtils
import app.util.AppLogger

/**
 *     运动数据保存任务
 *
 **/
class SaveMotionDataTask(
    var maps: Any,
    var manager: BleManager
) : Runnable {

    override fun run() {
        for (map in maps as List<HashMap<String, Any>>) {
            AppUtils.reportMap("保存运动数据 =====>： ", map, AppLogger.instance);
            // A failure on one map is logged and the loop moves on to the next.
            try {
                manager.uploadSportData(map)
            } catch (e: Exception) {
                AppUtils.reportThrowable("保存运动数据异常：", e, AppLogger.instance)
            }
        }
    }


}
