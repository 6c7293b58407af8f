/*
 * Drives the dial selection screen: buildDialList turns the device dial entries from
 * HealthDataStore into list items, attaching preview paths from cached prefab dials or stored
 * custom dial models, and decides whether the prefab cache is fresh enough or must be fetched
 * again. Server calls use the base URL in the remote config key otav2_url, run on the io scheduler
 * and deliver on the main thread to consumers that are given this presenter. saveDialId and
 * findChangedDial read and write Realm directly.
 */
package app.dial.listeners

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.clockface.dial.ClockDialCheckApi
import app.dial.api.DialApi
import app.device.sync.BleManager
import app.device.sync.DeviceManager2
import app.device.sync.EmptyQuery
import app.device.sync.HealthDataStore
import app.device.sync.MacAddressQuery
import app.device.sync.UserDataStore
import app.util.ApiClient
import app.util.AppLogger
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.CommonServerParameter
import com.dradanor.orunningplus.bean.PrefabDialBean
import com.dradanor.orunningplus.bean.ZdDialEntity
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

class DialSelectPresenterImpl(@JvmField val view: DialSelectView) : DialSelectPresenter {
    init {
        view.setPresenter(this)
    }

    /**
     * 用户选择当前展示的表盘id
     *
     * @param dialId
     */
    override fun saveDialId(dialId: Long) {
        // Only the first ZdDialInfo row is used; if none is stored a new one gets the next id. The
        // Long is narrowed to Int, so values past the Int range wrap, e.g. 4294967297 becomes 1.
        var dialSourceType = ZdDialInfo().queryFirst()
        if (dialSourceType == null) {
            dialSourceType = ZdDialInfo()
            dialSourceType.id = dialSourceType.incrementaID()
        }
        dialSourceType.dialId = dialId.toInt()
        dialSourceType.save()
    }

    /** The screen loads through buildDialList; nothing more to start. */
    override fun start() {
    }

    override fun refreshFixedDial() {
        // Same request buildDialList may start; nothing is sent when the device has no adapter id.
        requestFixedDial()
    }

    /**
     * 是否支持新表盘功能
     */
    override fun checkDialSupport(callback: (Int) -> Unit) {
        requestDialCheck(callback)
    }

    /**
     * Items are built synchronously from local data, while the requests it starts finish later, so
     * their results are not in the returned list. At most ten items are produced, one per bundled
     * icon.
     */
    override fun buildDialList(): MutableList<ItemDialSelect> {
        //加载预支表盘路径
        val prefabDialImgResArr = intArrayOf(
            R.mipmap.dial_design_mark1,
            R.mipmap.dial_design_mark2,
            R.mipmap.dial_design_mark3,
            R.mipmap.dial_design_mark4,
            R.mipmap.dial_design_mark5,
            R.mipmap.dial_design_mark6,
            R.mipmap.dial_design_mark7,
            R.mipmap.dial_design_mark8,
            R.mipmap.dial_design_mark9,
            R.mipmap.dial_design_mark10
        )
        // The dial at index i takes the icon at index i of this list.
        val prefabDialImgResList = prefabDialImgResArr.toList()

        //获取手环的资源
        val dialInfo = HealthDataStore.loadDialInfo()

        //**所有表盘数量
        AppLogger.log("手环表盘总个数：" + dialInfo.dialCount)
        //预支表盘数量
        AppLogger.log("手环表盘固定表盘个数：" + dialInfo.dialCustomizeCount)
        //自定义表盘数量
        AppLogger.log("手环表盘自定义表盘个数：" + dialInfo.dialPrefabCount)

        val dialList = HealthDataStore.loadDials()
        AppLogger.log("自定义表盘信息：$dialList")

        val prefabs = PrefabDialBean().queryAll()
        var getFixedDialFromServer = true
        if (prefabs.isNotEmpty()) {
            // The cache is used only when the stored adapter id matches the current one and the
            // saved fetch time, in seconds, lies within the remote config window, 24 hours when
            // unset. Example: 24 hours is 86400 s, so a fetch 80000 s ago is reused and one 90000
            // s ago starts a new request. A non-numeric config value makes toInt throw.
            val fixedTime = PreferenceStore.getLong("clock_dial_fixed_time", 0L)
            val shieldingTime = OSportApplication.firebaseRemoteConfig.getString("clock_dial_fixed_shielding_time")
            val shieldingHours = if (shieldingTime.isNotEmpty()) shieldingTime.toInt() else 24
            if (DeviceManager2.getInstance().getAdapterId() == PreferenceStore.getInt("dial_adapter_id", -1).toString()
                && System.currentTimeMillis() / 1000 - fixedTime <= shieldingHours * 60 * 60
            ) {
                getFixedDialFromServer = false
            } else {
                requestFixedDial()
            }
        } else {
            requestFixedDial()
        }
        // Started on every build with a no-op callback; its response goes to
        // WatchfaceResponseConsumer, not to this list.
        requestDialCheck { }
        val customDialModelList = HealthDataStore.loadDialModels()
        AppLogger.log("自定义表盘列表：$customDialModelList")

        val list = mutableListOf<ItemDialSelect>()
        // Example: 12 device dials give 10 items and 3 give 3, since each item needs an icon.
        val size = Math.min(dialList.size, prefabDialImgResList.size)
        for (i in 0 until size) {
            val dialInfo = dialList[i]
            AppLogger.log("getItemDialList $dialInfo")
            AppLogger.log("表盘预支表盘id：" + dialList[i].dialId)
            AppLogger.log("表盘类型：" + dialInfo.dialType)
            val itemDialSelect = ItemDialSelect(
                selected = false,
                dialType = dialInfo.dialType,
                dialName = null,
                serial = i,
                dialIconRes = prefabDialImgResList[i],
                dialId = dialInfo.dialId,
                dialPreviewPath = ""
            )

            // Type 0 uses only the cached prefab whose id equals the dial id as a string, type 1
            // then lets a matching custom dial model override it, and other types keep the empty
            // path. Cached previews are skipped whenever a refetch was started.
            when (dialInfo.dialType) {
                0 -> {
                    if (!prefabs.isNullOrEmpty() && !getFixedDialFromServer)
                        // If several cached prefabs share the id, the last one wins.
                        for (dial in prefabs) {
                            if (dial.id == dialInfo.dialId.toString()) {
                                //有缓存
                                itemDialSelect.dialPreviewPath = dial.dialPreviewPath
                            }
                        }
                }

                1 -> {
                    if (!prefabs.isNullOrEmpty() && !getFixedDialFromServer)
                        for (dial in prefabs) {
                            if (dial.id == dialInfo.dialId.toString()) {
                                //有缓存
                                itemDialSelect.dialPreviewPath = dial.dialPreviewPath
                            }
                        }
                    for (customDialModel in customDialModelList) {
                        if (customDialModel?.dialId == dialInfo.dialId) {
                            AppLogger.log("匹配预览图ID：" + customDialModel.dialId)
                            itemDialSelect.dialPreviewPath = customDialModel.previewImgPath
                        }
                    }
                }
            }

            list.add(itemDialSelect)
        }
        return list
    }

    /**
     * Compares stored ZdDialEntity rows with the items position by position and handles only the
     * first mismatch: that item takes the stored dial id and the preview of the current device's
     * model with that id, or an empty path, and is returned. Null means no rows or no difference.
     * The list must be at least as long as the stored rows. Example: stored ids [3, 7] against
     * item ids [3, 5] update and return item 1 with id 7.
     */
    override fun findChangedDial(dialList: List<ItemDialSelect>): ItemDialSelect? {
        //比对
        val zdDialEntitiesRealm =
            ZdDialEntity().query(EmptyQuery)
        if (!zdDialEntitiesRealm.isNullOrEmpty()) {
            for (i in zdDialEntitiesRealm.indices) {
                if (zdDialEntitiesRealm[i].dialId != dialList[i].dialId) {
                    //更新预览路径
                    dialList[i].dialId = zdDialEntitiesRealm[i].dialId
                    val dialModelList = ZdDialModel().query(MacAddressQuery(UserDataStore.getInstance().getDeviceInfo().bleAddress))
                    for (zdDialModel in dialModelList) {
                        if (dialList[i].dialId == zdDialModel.dialId) {
                            //有缓存
                            dialList[i].dialPreviewPath = zdDialModel.previewImgPath
                            return dialList[i]
                        }
                    }
                    dialList[i].dialPreviewPath = ""
                    return dialList[i]
                }
            }
        }
        return null

    }

    /**
     * 向服务器检查表盘
     */
    private fun checkClockDial(
        commonServerParameter: CommonServerParameter
    ) {
        val ble = UserDataStore.getInstance().getDeviceInfo()
        // The device type only affects logging: listed types do nothing, others log, and the
        // request is sent either way.
        when (ble.deviceType) {
            "DEVICE_FITCLOUD", "DEVICE_FUNDO", "DEVICE_OPLAYER", "DEVICE_CRP" -> {
            }
            else -> AppLogger.log("未知设备类型")
        }
        val checkOtaUrl = OSportApplication.firebaseRemoteConfig.getString("otav2_url")
        AppLogger.log("checkClockDial $checkOtaUrl")
        // The response reaches WatchfaceResponseConsumer on the main thread; errors and completion
        // go to shared handler and action instances.
        ApiClient.instance.createRetrofit(checkOtaUrl)
            .create(ClockDialCheckApi::class.java)
            .checkClockDial(
                commonServerParameter.valueMap,
                commonServerParameter.crcValueMap,
                2
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                WatchfaceResponseConsumer(this),
                DialLoadErrorHandler.INSTANCE, DialRequestDoneAction.INSTANCE
            )
    }

    private fun requestFixedDial() {
        val commonServerParameter = OSportApplication.serverParameter
        AppLogger.log("=>>>请求固定表盘!!!")
        val dialAdapter = DeviceManager2.getInstance().getAdapterId()
        // Without an adapter id no request is made; the id is handed to the completion action.
        if (dialAdapter != null) {
            AppLogger.log("=>>>手环适配号：$dialAdapter")
            val checkOtaUrl = OSportApplication.firebaseRemoteConfig.getString("otav2_url")
            ApiClient.instance.createRetrofit(checkOtaUrl)
                .create(DialApi::class.java)
                .checkDialFixed(
                    commonServerParameter.valueMap,
                    commonServerParameter.crcValueMap
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PrefabDialConsumer(this),
                    DialPreviewErrorHandler.INSTANCE, DialRequestCompleteAction(dialAdapter)
                )
        }

    }

    /**
     * 从服务器检查表盘
     * @param dialSourceType Function1<Int, Unit> 接收回调
     */
    private fun requestDialCheck(
        dialSourceType: (Int) -> Unit
    ) {
        // The callback always gets 1 at once, before the adapter check, so callers hear back even
        // when no request follows.
        dialSourceType.invoke(1)
        val commonServerParameter = OSportApplication.serverParameter
        val dialAdapter = DeviceManager2.getInstance().getAdapterId() ?: return

        // An empty adapter id still allows the check when the dial format type's string form is
        // non-empty.
        if (dialAdapter.isNotEmpty()) {
            checkClockDial(commonServerParameter)
        } else {
            val dialFormatType = BleManager.instance.dialFormatType

            if (dialFormatType.toString().isNotEmpty()) {
                checkClockDial(commonServerParameter)
            }
        }

    }
}
