package com.dradanor.orunningplus.bean

/**
 * The YC watch's base info reply (JSON); data holds the battery level as text.
 */
class BandBaseInfo {
    var code = 0
    var data: BandBaseInfoModel? = null
    var dataType = 0

    override fun toString(): String = "BandBaseInfo(code=$code, data=$data, dataType=$dataType)"

    class BandBaseInfoModel {
        var deviceBatteryValue: String? = null
        var deviceVersion: String? = null

        override fun toString(): String = "BandBaseInfoModel(deviceBatteryValue=$deviceBatteryValue, deviceVersion=$deviceVersion)"
    }
}
