/*
 * Turns a WristbandConfig read from the band into local reminder rows and preference flags. For
 * each sub-config that is present (drink water, healthy, not-disturb and sedentary), onSuccess
 * deletes RemindBean rows through a query object built from a device address. It then saves one
 * new row with the start and end split into hours and minutes. Not-disturb is mirrored only when
 * the band's version reports isExtNotDisturb. After the reminders and the IS_WRIST flag are
 * stored, the owner's wristband manager is asked for dial bin info, and the same config is handed
 * on to DialBinInfoObserver.
 */
package app.device.sync

import app.util.AppLogger
import app.util.PreferenceStore
import com.htsmart.wristband2.bean.WristbandConfig
import com.dradanor.orunningplus.bean.RemindBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.save
import app.util.AppUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class WristbandConfigObserver(private val owner: FitCloudManager) :
    SingleObserver<WristbandConfig> {
    /**
     * A failed read is only reported; no reminder rows or preferences are touched.
     */
    override fun onError(e: Throwable) {
        AppUtils.reportThrowable("配置信息读取错误  ", e, AppLogger)
    }

    override fun onSuccess(it: WristbandConfig) {
        val wristbandVersion = it.wristbandVersion
        val drinkWaterConfig = it.drinkWaterConfig
        // Drink water rows use the address from AppUtils.getBleAddress2(), while the other
        // sections use the stored DeviceInfo's bleAddress.
        val address = AppUtils.getBleAddress2()
        // Inside each also block, it refers to the sub-config, not the received WristbandConfig.
        drinkWaterConfig?.also {
            RemindBean()
                .delete(DeleteBleTypeTwoAddressQuery(address))
            AppLogger.log("保存喝水提醒  it.start ${it.start}   it.end  ${it.end}  " + "")

            // start and end are split by 60. For example, start 510 gives 8 h 30 min, and end 1290
            // gives 21 h 30 min.
            val startHour = it.start / 60
            val startMin = it.start % 60
            val endHour = it.end / 60
            val endMin = it.end % 60
            RemindBean().apply {
                bleMac = address
                remind = true
                type = 2
                open = it.isEnable
                repeat = null
                this.startHour = startHour
                startMinute = startMin
                this.endHour = endHour
                endMinute = endMin
                interval = it.interval
                threshold = null
                save()
            }
        }
        val healthyConfig = it.healthyConfig
        // getDeviceInfo queries Realm on each call. If no DeviceInfo is stored, this address comes
        // from a fresh default object.
        val bleMac = UserDataStore.getInstance().getDeviceInfo().bleAddress
        healthyConfig?.also {
            RemindBean()
                .delete(DeleteBleTypeOneAddressQuery(bleMac))

            AppLogger.log(
                "保存健康提醒  it.start ${it.start}   it.end  ${it.end}   it.interval  " +
                        "${it.interval}"
            )

            val startHour = it.start / 60
            val startMin = it.start % 60
            val endHour = it.end / 60
            val endMin = it.end % 60
            val interval = it.interval
            RemindBean().apply {
                this.bleMac = bleMac
                remind = true
                type = 8
                open = it.isEnable
                repeat = null
                this.startHour = startHour
                startMinute = startMin
                this.endHour = endHour
                endMinute = endMin
                this.interval = interval
                threshold = null
                save()
            }

        }

        AppLogger.log("勿扰模式  isExtNotDisturb ${wristbandVersion?.isExtNotDisturb} ")
        // A null wristbandVersion counts as false. In that case EXT_NOT_DISTURB becomes false and
        // stored not-disturb rows are not deleted.
        if (wristbandVersion?.isExtNotDisturb == true) {
            val notDisturbConfig = it.notDisturbConfig
            val bleMac = UserDataStore.getInstance().getDeviceInfo().bleAddress
            notDisturbConfig?.also {
                RemindBean()
                    .delete(MacTypeDeleteQuery(bleMac))
                AppLogger.log("保存勿扰  it.start ${it.start}   it.end  ${it.end}  " + "")
                AppLogger.log("保存勿扰  it.isEnablePeriodTime ${it.isEnablePeriodTime}   it.isEnableAllDay  ${it.isEnableAllDay}")
                val startHour = it.start / 60
                val startMin = it.start % 60
                val endHour = it.end / 60
                val endMin = it.end % 60
                RemindBean().apply {
                    this.bleMac = bleMac
                    remind = true
                    type = 3
                    // open follows isEnableAllDay; isEnablePeriodTime is only logged above.
                    open = it.isEnableAllDay
                    repeat = null
                    this.startHour = startHour
                    startMinute = startMin
                    this.endHour = endHour
                    endMinute = endMin
                    interval = null
                    threshold = null
                    save()
                }
            }
            // Here it is the received WristbandConfig again. The flag is true whenever a
            // not-disturb config exists, whatever its enable settings.
            it.notDisturbConfig?.also {
                PreferenceStore.putValue("EXT_NOT_DISTURB", true)
            } ?: PreferenceStore.putValue("EXT_NOT_DISTURB", false)
        } else {
            PreferenceStore.putValue("EXT_NOT_DISTURB", false)
        }

        val sedentaryConfig = it.sedentaryConfig
        val sedentaryBleMac = UserDataStore.getInstance().getDeviceInfo().bleAddress
        sedentaryConfig?.also {
            RemindBean()
                .delete(MacDeleteQuery(sedentaryBleMac))
            AppLogger.log(
                "保存久坐提醒  it.start ${it.start}   it.end  ${it.end}  " +
                        "it.interval ${it.interval}"
            )

            val startHour = it.start / 60
            val startMin = it.start % 60
            val endHour = it.end / 60
            val endMin = it.end % 60
            val interval = it.interval
            RemindBean().apply {
                this.bleMac = sedentaryBleMac
                remind = true
                type = 0
                open = it.isEnable
                repeat = null
                this.startHour = startHour
                startMinute = startMin
                this.endHour = endHour
                endMinute = endMin
                // The interval is only kept when the band supports a custom sedentary interval
                FitCloudManager.getWristbandManager.wristbandConfig?.also { wristbandConfig ->
                    if (wristbandConfig.wristbandVersion.isExtSedentaryConfigInterval)
                        // This reads the manager's own wristbandConfig, not the one received. When
                        // that config is null, neither branch runs and interval is left
                        // unassigned.
                        this.interval = interval
                    else this.interval = null
                }
                threshold = null
                save()
            }
        }


        //是否抬手亮屏
        val turnWristLightingConfig = it.turnWristLightingConfig
        // IS_WRIST is overwritten on every successful read.
        val isWrist = turnWristLightingConfig.isEnable
        PreferenceStore.putValue("IS_WRIST", isWrist)

        // the band's dial slot (lcd, dial tool version), which the dial lists and the photo dial ask for
        owner.wristbandManager.requestDialBinInfo().subscribe(DialBinInfoObserver(owner, it))

    }

    /**
     * The Disposable is not kept, so nothing here can cancel the read.
     */
    override fun onSubscribe(d: Disposable) {
    }
}
