package com.dradanor.orunningplus.function.firmware.nordicota

import android.app.Activity
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * The service Nordic's DFU library runs a firmware update in (DfuServiceInitiator.start names it).
 * Its notification, when one is shown, opens the firmware update screen.
 */
class OplayerDfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = FirmwareUpdateActivity::class.java
}
