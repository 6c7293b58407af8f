/*
 * Unzips a firmware archive, picks the package files out of it and starts the upgrade through
 * FitCloudManager's dfuManager. The chosen paths and the firmware-only flag are written onto the
 * manager. Any exception while unzipping, listing or starting has the same effects: the unzip is
 * marked as failed, the device status is set to a reconnect state, and FIRMWARE_UPDATE_END is
 * posted with false.
 */
package app.device.sync

import app.util.AppLogger
import app.util.FileUtils
import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

fun unzipFirmware(dfuFilePath : String, sdpathFirmware : String, fitCloudManager : FitCloudManager) {
    AppLogger.getInstance().run {
        try {
            FileUtils.unzipFile(dfuFilePath, sdpathFirmware, true)
            val files = FileUtils.listFiles(sdpathFirmware)
            if (null != files) {
                for (file in files) {
                    // The packages are kept as paths, so the upgrade can open them.
                    val s = file.name
                    if (!s.startsWith("._")) {
                        if (s.startsWith("app_MP")) {
                            fitCloudManager.dfuPackage = file.absolutePath
                        }
                        if (s.startsWith("JY")) {
                            fitCloudManager.uiPackage = file.absolutePath
                        }
                    }
                    // This check sits outside the "._" test, so the first listed file of any name
                    // fills an empty dfuPackage. An "app_MP" file later in the list then replaces
                    // it.
                    if ("" == fitCloudManager.dfuPackage) {
                        fitCloudManager.dfuPackage = file.absolutePath
                    }
                }
            }

            val wristbandConfig = FitCloudManager.instance.wristbandConfig
            // Without a wristband config, the upgrade runs silently.
            var isUpgradeFirmwareSilent = if (wristbandConfig != null) {
                wristbandConfig.wristbandVersion.isUpgradeFirmwareSilent
            } else {
                true
            }

            log("解析DFU地址    fitCloudDfuPck  ${fitCloudManager.dfuPackage}")

            // Both branches upgrade dfuPackage and differ only in setting firmwareOnlyUpgrade.
            // Nothing starts if dfuManager is null.
            if (fitCloudManager.uiPackage.isEmpty()) {
                log("UI部分为空 --直接升级固件部分   ${fitCloudManager.dfuPackage}")
                fitCloudManager.firmwareOnlyUpgrade = true
                fitCloudManager.dfuManager?.upgradeFirmware(fitCloudManager.dfuPackage,isUpgradeFirmwareSilent)
            } else {
                log("FitCloud 解压文件  先升级固件 UI部分   ${fitCloudManager.uiPackage}")
                fitCloudManager.dfuManager?.upgradeFirmware(fitCloudManager.dfuPackage,isUpgradeFirmwareSilent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fitCloudManager.unzipSucceeded = false
            DeviceManager2.getInstance().setStatus("CONNECTION_FAILED_RECONNECT")
            EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))

            AppLogger.getInstance().log("文件解压出错  " + e.message)
        }

    }

}
