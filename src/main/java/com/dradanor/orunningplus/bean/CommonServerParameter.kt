/*
 * Builds the common parameter maps for server requests from device info in UserDataStore, stored
 * preferences, the current locale and the app's package and version. getValueMap assembles the
 * main map and calls the Bluetooth, adapter, protocol and language helpers. getCrcValueMap
 * separately produces a timestamp and a CRC32 check value. getBtAddress2 and getBtDevice also
 * write their results into btAddress and btdevice, so reading valueMap changes the instance.
 */
package com.dradanor.orunningplus.bean

import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.locale.AppContextHolder
import com.dradanor.orunningplus.OSportApplication
import java.util.Locale
import java.util.zip.CRC32

/**
 * Because this is a data class, equals and hashCode include btAddress and btdevice, which change
 * whenever the address or name getters run.
 */
data class CommonServerParameter(
    var androidId : String = "",
    var phoneModel : String = "",
    var phoneOsVersion : String = "",
    var btAddress : String = "", //地址去掉冒号
    var btdevice: String = "", //蓝牙名字
    var fiId : String = "",
    var clientType : String = "1",


) {

    // Kotlin callers read these as properties; Java and Kotlin callers also call the getters.
    val valueMap: HashMap<String, String> @JvmName("valueMap") get() = getValueMap()
    val crcValueMap: HashMap<String, String> @JvmName("crcValueMap") get() = getCrcValueMap()
    val btDevice: String @JvmName("btDevice") get() = getBtDevice()

    /**
     * 平台代码：DFU 状态下取保存的 DFU 平台，否则取设备信息中的平台代码
     */
    fun getAdapterId():String{
        var adapterId: String
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        val dfuState =  PreferenceStore.getBoolean(
            "kct_device_dfu_state",
            false
        )
        // When the DFU flag is set but no DFU platform was saved, the result is an empty string.
        adapterId = if (dfuState){
            PreferenceStore.getString("kct_device_dfu_platform", "")
        }else{
            deviceInfo.platformCode ?: ""
        }
        return adapterId
    }

    /**
     * 手表协议代码，按设备类型对应
     */
    private fun getProtoId():String{
        // Unknown device types are logged and treated like the "0" protocol, the same as FUNDO and
        // OPLAYER.
        return when(UserDataStore.getInstance().getDeviceInfo().deviceType){
            "DEVICE_FUNDO" ->{
                "0"
            }
            "DEVICE_OPLAYER" ->{
                "0"
            }
            "DEVICE_FITCLOUD" ->{
                "1"
            }
            "DEVICE_CRP" -> {
                "2"
            }
            else -> {
                AppLogger.error("未知设备类型")
                "0"
            }
        }
    }

    /**
     * 获取蓝牙地址 去掉冒号
     */
    fun getBtAddress2():String{
        // The address is normalised, for example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", and
        // cached in btAddress.
        val address = UserDataStore.getInstance().getDeviceInfo().bleAddress.replace(":","").uppercase(Locale.ROOT).also { btAddress = it }
        return address
    }

    /**
     * 获取蓝牙名字
     */
    fun getBtDevice():String{
        val name = UserDataStore.getInstance().getDeviceInfo().bleName ?: ""
        // All whitespace is removed after uppercasing, so "My Watch" becomes "MYWATCH"; a null
        // name gives "".
        return name.uppercase(Locale.ROOT).replace("\\s".toRegex(), "").also { btdevice = it }
    }

    /**
     * 获取时间戳和校验值
     */
    fun getCrcValueMap():HashMap<String,String>{
        // The time is in seconds, and the same value goes into both the time entry and the
        // checksum input, so the two always agree.
        val timestamp = System.currentTimeMillis() / 1000
        return HashMap<String,String>().also {
            it["time"] = timestamp.toString()


            // The seed comes from remote config and falls back to a fixed default when the config
            // value is empty.
            val crcSeed =
                OSportApplication.firebaseRemoteConfig.getString("crcSeed")
                    .ifEmpty {  "CRC_SEED_PLACEHOLDER" }
            val crcKey =
                AppUtils.getPackageName2(OSportApplication.getContext())+
                        timestamp +
                        crcSeed
            val crc = CRC32()
            crc.update(crcKey.toByteArray())
            // The checksum is zero-padded to eight lowercase hex digits, so 0x1a2b becomes
            // "00001a2b".
            val crc32 = String.format("%08x", crc.value)
            it["crcKey"] = crc32
        }

    }

    /**
     * 获取语言
     */
    fun getLang():String{
        val lang = AppContextHolder.getLocale().language
        // A language code of "us" is treated as English, so a Chinese locale for China yields
        // "zh_CN".
        val langStr = (if (lang == "us") "en" else lang) + '_' + AppContextHolder.getLocale().country
        val langCode = langStr.split("_")
        AppLogger.debug("当前手机语言代码：$langStr")
        return if (langCode.isNotEmpty()) {
            // Only Portuguese and Chinese keep the country, such as "pt_BR"; others return just
            // the language, so "fr_FR" gives "fr".
            if (langCode[0] =="pt"||langCode[0] =="zh"){
                langStr
            }else{
                langCode[0]
            }
        }
        else {
            "en"
        }

    }

    /**
     * 获取参数map
     */
    fun getValueMap():HashMap<String,String>{
       return HashMap<String,String>().also {
           it["UUID"] = androidId
           it["phoneModel"] = phoneModel
           it["phoneOSVersion"] = phoneOsVersion
           // The device entries are added only when a Bluetooth address is known; otherwise the
           // map omits all four keys.
           if (getBtAddress2().length >0){
               it["btaddress"] = getBtAddress2()
               it["btdevice"] = getBtDevice()
               it["adapterID"] = getAdapterId()
               it["protoID"] = getProtoId()
           }

           it["FIID"] = fiId
           it["lang"] = getLang()
           it["clientType"] = clientType
           it["apppkg"] = AppUtils.getPackageName2(OSportApplication.getContext())
           it["appver"] = "${AppUtils.getVersionCode(OSportApplication.getContext())}"
       }
    }

}
