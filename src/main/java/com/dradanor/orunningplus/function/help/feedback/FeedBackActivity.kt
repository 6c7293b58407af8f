/*
 * Runs a feedback form that shows a reminder pointing to the FAQ, colours the screen from the
 * theme, and hands the submit and add-picture clicks to listener classes that receive this
 * activity. Images the user picks come back through onActivityResult, are stored in selectedMedia
 * and are shown in a four-column grid. buildFeedbackJson checks the permission and system states,
 * keeps only the ones that are off, and adds app, phone and watch details to make a JSON report.
 * The listeners reach the shared state through the public fields: selectedMedia, feedbackContent,
 * feedTags and brandName. buildFeedbackJson reads feedbackContent and brandName as they are when
 * it is called, so anything that fills them must do so before the call.
 */
package com.dradanor.orunningplus.function.help.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.firebase.installations.FirebaseInstallations
import com.luck.picture.lib.PictureSelector
import app.core.config.Constants
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.help.feedback.ImageRemoveListener
import app.help.feedback.InstallationIdListener
import app.help.feedback.PictureSelectClickListener
import app.help.feedback.SendFeedbackClickListener
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore

import com.benda.fitpro.R
import com.google.gson.Gson
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.FeedBackModel
import com.dradanor.orunningplus.function.web.WebViewActivity
import com.dradanor.orunningplus.view.CommonDialog

import kotlinx.android.synthetic.main.activity_feed_back.*

import org.json.JSONObject

import java.util.Locale

class FeedBackActivity : BaseActivity() {
    /**
     * The permission flags below start false and are written only in buildFeedbackJson. A flag
     * that is still false after that method runs adds one entry to the report's Permission map.
     */
    var smsReadGranted = false //read SMS permissions
    var notificationEnabled = false //notification access permission

    //ignore battery optimization status
    var batteryOptimizationIgnored = false

    //media image permissions (for Android 13+)
    var mediaImagesGranted = false

    //notification runtime permissions (for Android 13+)
    var notificationPermissionGranted = false

    /**
     * Stays null until the first successful picker result, and each later result replaces it with
     * a new adapter.
     */
    var imageAdapter: SelectImgAdapter? = null

    //Bluetooth
    var bluetoothEnabled = false

    //Bluetooth Scan
    var bluetoothScanGranted = false

    //Approximate location permission
    var coarseLocationGranted = false

    //Precise positioning permissions
    var fineLocationGranted = false

    //Permission to run in the foreground
    var foregroundServiceGranted = false

    //answer phone permission
    var answerCallsGranted = false

    //Camera permissions
    var cameraGranted = false

    //Storage permission
    var readStorageGranted = false

    //Storage permission
    var writeStorageGranted = false

    //Call log permissions
    var readCallLogGranted = false

    //phone status permission
    var readPhoneStateGranted = false

    //receive SMS permission
    var receiveSmsGranted = false

    //network status permission
    var networkStateGranted = false

    //contact permissions
    var readContactsGranted = false

    @JvmField var selectedMedia: List<LocalMedia> = ArrayList()
    /**
     * buildFeedbackJson passes this as the second FeedBackModel constructor argument and reads
     * whatever value it holds at that moment.
     */
    @JvmField var feedbackContent: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    /**
     * Fills the model field from the stored Bluetooth name. The field cannot take focus from a
     * touch, so tapping it does not open it for typing.
     */
    override fun initData() {
        et_model.setText(deviceInfo.bleName)
        et_model.isFocusableInTouchMode = false
    }

    /**
     * Each time this runs, it sets the toolbar, shows the FAQ reminder, writes the greeting, wires
     * the listeners, starts the installation-id lookup and then applies the theme colours.
     */
    override fun initView() {
        val actionTitle = getString(R.string.help_reportproblem)
        initToolbar(actionTitle, true)

        // When the extra is absent or false, feedTags keeps the one default tag from its field
        // initializer. When it is true, the array is replaced by the single extra tag.
        val flag = intent.getBooleanExtra(Constants.extraFlagKey, false)
        if (flag) feedTags = arrayOf(Constants.feedTagExtra)

        // Reminder dialog that points the user to the FAQ
        val tipDialog = getDialog(
            this,
            OSportApplication.getContext().resources.getString(R.string.reminder),
            OSportApplication.getContext().resources.getString(R.string.report_faq_tip)
        ).setSingle(true)
        setDiologColor(tipDialog)

        // OK opens the FAQ page in WebViewActivity with the FAQ title and then closes the dialog.
        // Cancel only closes it.
        tipDialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onCancelClick() {
                tipDialog.dismiss()
            }

            override fun onOkClick() {
                startActivity(Intent(OSportApplication.getContext(), WebViewActivity::class.java).apply {
                    putExtra(Constants.extraUrlKey, AppUtils.getFaqUrl())
                    putExtra(
                        "activity_action_title",
                        OSportApplication.getContext().resources.getString(R.string.faq)
                    )
                })
                tipDialog.dismiss()
            }
        })
        tipDialog.show()


        AppLogger.log("feedinitView $flag ${feedTags} +${OSportApplication.serverParameter.androidId}")

        val tips = getString(R.string.feedback_respects)
        // A missing user name becomes an empty string, so the format call below always gets a
        // non-null argument.
        val userName: String = UserDataStore.getInstance().userInfo.name ?: ""

        // The user name fills the placeholder in the greeting resource. With no stored name, the
        // placeholder is filled with an empty string.
        val text = String.format(tips, userName)
        ttv_text.text = text

        // Both listeners receive the activity itself and work on it through the public fields,
        // such as selectedMedia and feedbackContent.
        cd_submit.setOnClickListener(SendFeedbackClickListener(this))
        iv_addpic.setOnClickListener(PictureSelectClickListener(this))

        // Get device ID
        FirebaseInstallations.getInstance().id.addOnCompleteListener(InstallationIdListener(this))

        // All theme colouring in this block is skipped when the theme has no globalTextColor, and
        // the layout's own colours stay in place.
        if (getThemeColor()?.globalTextColor != null) {
            // The toolbar is skipped only when both hold: the theme is named "white" and the
            // custom theme colour flag is on. For example, "white" with the flag off still gets
            // coloured.
            if (getThemeColor()?.themeName != "white" || !AppCustomConfig.getInstance().isThemeColorCustom) run {
                // A null or empty navTextColor falls back to the white resource. Any other value
                // goes to Color.parseColor, which accepts forms like "#RRGGBB" and throws
                // IllegalArgumentException on text it cannot parse.
                toolbar_title.setTextColor(
                    //avoid NULL pointer
                    if (getThemeColor()?.navTextColor == "" || TextUtils.isEmpty(getThemeColor()?.navTextColor))
                        ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(getThemeColor()?.navTextColor)
                )
                // Uses the same fallback rule as the title: empty or null gives white, and
                // otherwise the string is parsed as a colour.
                toolbar.setBackgroundColor(
                    //avoid NULL pointer
                    if (getThemeColor()?.navBackColor == "" || TextUtils.isEmpty(getThemeColor()?.navBackColor))
                        ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else Color.parseColor(getThemeColor()?.navBackColor)
                )
            }

            ttv_text.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            //"THE BRAND"
            tv_brand.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            //"product model"
            tv_feedback_devicetype.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            et_brand.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            et_model.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            et_message.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            tv_feed_feedback_gratitude.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            //"Submit Feedback"
            tv_feed_submit.setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))

            //edittext backgroud
            et_brand.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            et_model.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))
            et_message.setBackgroundColor(AppUtils.parseColor(getThemeColor()?.homeCellBackColor))

            //background
            val backGroundColorLists = getBackGroundColorLists()
            // A gradient from left to right is used only when there are exactly two colours. A
            // list with one entry, or with three or more, gets a flat colour from its first entry
            // only.
            if (backGroundColorLists != null && backGroundColorLists.size == 2) {
                var gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                )
                ll_feed_back_bgk.background = gradient
            } else {
                ll_feed_back_bgk.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
            // This must stay after the homeCellBackColor and text colour calls above, because it
            // overrides them with white fields and black text. That happens when remote home-card
            // colours are off or night mode is on.
            if (!darkThemeFlag || nightMode) {
                //White input backgrounds
                et_brand.setBackgroundColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.white))
                et_model.setBackgroundColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.white))
                et_message.setBackgroundColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.white))
                et_brand.setTextColor(Color.BLACK)
                et_model.setTextColor(Color.BLACK)
                et_message.setTextColor(Color.BLACK)
            }
        }

        // The back icon is tinted separately from the block above, so it is tinted even when
        // globalTextColor is null. It needs a non-null navImageColor and a theme not named
        // "white", and empty text falls back to white.
        if (getThemeColor()?.navImageColor != null) run {
            if (getThemeColor()?.themeName != "white") {
                iv_back.setColorFilter(
                    //avoid NULL pointer
                    if (getThemeColor()?.navImageColor == "" || TextUtils.isEmpty(
                            getThemeColor()?.navImageColor
                        )
                    ) ContextCompat.getColor(OSportApplication.getContext(), R.color.white) else
                        Color.parseColor(getThemeColor()?.navImageColor)
                )
            }
        }
    }

    override fun initInfo() {

    }

    /**
     * Builds the feedback report, including the missing permissions, as a JSON string.
     */
    fun buildFeedbackJson(): String {
        // Works in three stages, and their order matters. First it reads the current states. Then
        // it forces to true the flags that do not apply on this Android level. Last it collects
        // every flag that is still false. Moving the forcing stage earlier would let these checks
        // overwrite it.
        bluetoothEnabled = isBTEnabled()
        // BLUETOOTH_SCAN exists only from Android 12 (API 31). On older devices this flag is set
        // to true further down instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            //Android 12+
            bluetoothScanGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        }
        // Each check compares the result with PERMISSION_GRANTED, so a denied permission gives
        // false and a granted one gives true.
        coarseLocationGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        fineLocationGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Below Android 9 this flag is not checked here. It is set to true further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //Android 9+
            foregroundServiceGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.FOREGROUND_SERVICE
            ) == PackageManager.PERMISSION_GRANTED
        }
        answerCallsGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ANSWER_PHONE_CALLS
        ) == PackageManager.PERMISSION_GRANTED
        cameraGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        readStorageGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        writeStorageGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        readCallLogGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CALL_LOG
        ) == PackageManager.PERMISSION_GRANTED

        readPhoneStateGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        receiveSmsGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECEIVE_SMS
        ) == PackageManager.PERMISSION_GRANTED

        networkStateGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) == PackageManager.PERMISSION_GRANTED

        readContactsGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        smsReadGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_SMS
        ) == PackageManager.PERMISSION_GRANTED

        //Android 13+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) { //Android 13+
            //Read media images permission
            mediaImagesGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED

            //Notification at runtime permission (required for Android 13+)
            notificationPermissionGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }


        // Notification access permission
        notificationEnabled = isNotificationEnabled()
        // Ignore battery optimization status
        batteryOptimizationIgnored = isIgnoringBatteryOptimizations()

        // On Android 13 and later, both storage flags become true, so they are never reported
        // there. On older devices, the media-image and notification-runtime flags become true
        // instead. For example, READ_EXTERNAL_STORAGE denied on API 30 is reported, while the same
        // denial on API 34 is not.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            readStorageGranted = true
            writeStorageGranted = true
        } else {
            mediaImagesGranted = true
            notificationPermissionGranted = true
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            //before Android 12
            bluetoothScanGranted = true
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            //before Android 9
            foregroundServiceGranted = true
        }
        // brandName is read from et_brand only while it is still empty. After the first call fills
        // it, later edits to et_brand are not picked up by this activity instance.
        if (brandName.equals("")) {
            brandName = et_brand.text.toString().trim()
        }
        // Holds only the states that are off. Each value is the flag text followed by a
        // description, for example "false  Read SMS messages.". A device with everything granted
        // gives an empty map.
        val permissionHashMap = HashMap<String, String>()

        // This entry comes from isBTEnabled(), not from a permission check, but it is reported
        // under the key BLUETOOTH.
        if (!bluetoothEnabled) {
            permissionHashMap["BLUETOOTH"] =
                "$bluetoothEnabled  permission to access Bluetooth hardware on the device."
        }

        if (!bluetoothScanGranted) {
            permissionHashMap["BLUETOOTH_SCAN"] =
                "$bluetoothScanGranted  Permission to scan Bluetooth devices."
        }
        if (!coarseLocationGranted) {
            permissionHashMap["ACCESS_COARSE_LOCATION"] =
                "$coarseLocationGranted Access approximate location information, such as obtaining the approximate location of the device using mobile networks or Wi-Fi."
        }
        if (!fineLocationGranted) {
            permissionHashMap["ACCESS_FINE_LOCATION"] =
                "$fineLocationGranted  Access precise location information, such as obtaining the accurate location of the device using GPS."
        }
        if (!foregroundServiceGranted) {
            permissionHashMap["FOREGROUND_SERVICE"] =
                "$foregroundServiceGranted  Allows the app to run services in the foreground, ensuring that the services won't be killed by the system."
        }
        if (!answerCallsGranted) {
            permissionHashMap["ANSWER_PHONE_CALLS"] =
                "$answerCallsGranted  Allows the application to automatically answer phone calls."
        }

        if (!cameraGranted) {
            permissionHashMap["CAMERA"] =
                "$cameraGranted  Access the device's camera for taking photos or recording videos."
        }
        if (!readStorageGranted) {
            permissionHashMap["READ_EXTERNAL_STORAGE"] =
                "$readStorageGranted  Read files from external storage (such as SD card)."
        }

        if (!writeStorageGranted) {
            permissionHashMap["WRITE_EXTERNAL_STORAGE"] =
                "$writeStorageGranted  Write files to external storage (such as SD card)."
        }

        if (!readCallLogGranted) {
            permissionHashMap["READ_CALL_LOG"] =
                "$readCallLogGranted  Read call logs."
        }

        if (!readPhoneStateGranted) {
            permissionHashMap["READ_PHONE_STATE"] =
                "$readPhoneStateGranted  Read phone state information, such as the unique ID of the device, network status, and phone number."
        }
        if (!receiveSmsGranted) {
            permissionHashMap["RECEIVE_SMS"] =
                "$receiveSmsGranted  Receive SMS messages."
        }

        if (!networkStateGranted) {
            permissionHashMap["ACCESS_NETWORK_STATE"] =
                "$networkStateGranted Access network state information, such as checking network connectivity status and type."
        }
        if (!readContactsGranted) {
            permissionHashMap["READ_CONTACTS"] =
                "$readContactsGranted  Read contact information."
        }
        if (!smsReadGranted) {
            permissionHashMap["READ_SMS"] =
                "$smsReadGranted  Read SMS messages."
        }
        // The notification-access state from isNotificationEnabled() is reported under the key
        // ACCESS_NOTIFICATION_POLICY.
        if (!notificationEnabled) {
            permissionHashMap["ACCESS_NOTIFICATION_POLICY"] =
                "$notificationEnabled  Access and manage notification policies to control notification behavior on devices"
        }
        if (!batteryOptimizationIgnored) {
            permissionHashMap["REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"] =
                "$batteryOptimizationIgnored  Ignore battery optimization to ensure that your application can run continuously in the background"
        }
        if (!mediaImagesGranted) {
            permissionHashMap["READ_MEDIA_IMAGES"] =
                "$mediaImagesGranted  Permission to access media image (picture) files on your device."
        }
        if (!notificationPermissionGranted) {
            permissionHashMap["POST_NOTIFICATIONS"] =
                "$notificationPermissionGranted  Notification runtime permission"
        }

        AppLogger.log("\u8f93\u51fapermissionHashMap==\uffe5$permissionHashMap")

        // The arguments are built in place. The app string has the form "name,version,Build:code",
        // for example "App,1.2,Build:12". The phone model is BRAND and MODEL joined with no
        // separator. The OS is "Android" plus the release, for example "Android13". The adapter id
        // is turned into a string, so a null id becomes "null".
        val feedBackModel = FeedBackModel(
            OSportApplication.serverParameter.androidId,
            feedbackContent,
            UserDataStore.getInstance().deviceInfo.bleAddress,
            AppUtils.getAppName(this) + "," + AppUtils.getVersionName(this) + ",Build:" + AppUtils.getVersionCode(
                this
            ),
            //Mobile phone model
            Build.BRAND + Build.MODEL,
            //OS version
            "Android" + Build.VERSION.RELEASE,
            //language
            "" + Locale.getDefault().getLanguage(),

//            Watch manufacturer
            brandName,
            //product model
            bleNameNoSpace,
            //Adapter ID
            "" + DeviceManager2.getInstance().getAdapterId(),

            permissionHashMap
        )
        // Gson is used only by the fallback below, when building the JSON by hand throws.
        val gson = Gson()
        try {
            // Builds the report key by key under fixed names, with the denied permissions nested
            // under "Permission".
            val jsonObject = JSONObject()
            jsonObject.put("UUID", feedBackModel.UUID)
            jsonObject.put("FIID", feedBackModel.FIID)
            jsonObject.put("BD_ADDR", feedBackModel.BD_ADDR)
            jsonObject.put("APP", feedBackModel.APP)
            jsonObject.put("PhoneModel", feedBackModel.PhoneModel)
            jsonObject.put("PhoneOSVersion", feedBackModel.PhoneOSVersion)
            jsonObject.put("Language", feedBackModel.language)
            jsonObject.put("SmartwatchBrand", feedBackModel.smartwatchBrand)
            jsonObject.put("SmartwatchModel", feedBackModel.smartwatchModel)
            jsonObject.put("AdapterID", feedBackModel.adapterID)
            //Create a Permission sub-object
            val permissionObject = JSONObject()
            // Copies every map entry as it is, so an empty map gives an empty "Permission" object.
            // Neither HashMap nor JSONObject keeps a fixed key order.
            for ((key, value) in feedBackModel.permission.entries) {
                permissionObject.put(key, value)
            }
            jsonObject.put("Permission", permissionObject)

            // Generate a JSON string with an indentation of 4 spaces.
            return jsonObject.toString(4)
        } catch (e: Exception) {
            AppLogger.log("\u8f93\u51fatoJsonException==$e")
        }

        // Reached only after the catch. It serializes the whole model with Gson, so the key names
        // come from FeedBackModel's fields rather than from the names used above.
        return gson.toJson(feedBackModel)
    }

    /**
     * Both values are set once, when the activity object is constructed. Changes to the config or
     * to the "IS_NIGHT" preference after that are not seen by initView.
     */
    val darkThemeFlag =  AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    val nightMode =
        PreferenceStore.getBoolean("IS_NIGHT", false)

    /**
     * Handles only RESULT_OK with request code 188. Any other code, or a cancelled picker, leaves
     * the current selection and grid unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the image picker
        if (resultCode == Activity.RESULT_OK) {
            var selectList: List<LocalMedia> = ArrayList()
            when (requestCode) {
                188 -> {
                    // The picked media replace both selectedMedia and the grid contents, so
                    // picking again drops the earlier images.
                    selectList = PictureSelector.obtainMultipleResult(data)
                    selectedMedia = selectList
                    // Four columns per row, so for example six images fill one full row and two
                    // cells of the next.
                    rv_iamges.layoutManager = GridLayoutManager(this, 4)
                    imageAdapter = SelectImgAdapter(selectList)
                    imageAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    // With this set to false, the alpha-in animation runs every time an item is
                    // bound, not only the first time it appears.
                    imageAdapter?.isAnimationFirstOnly = false
                    rv_iamges.adapter = imageAdapter

                    // Child-view clicks in the grid go to ImageRemoveListener, which receives the
                    // activity and can therefore change selectedMedia and the adapter.
                    imageAdapter?.setOnItemChildClickListener(ImageRemoveListener(this))

                }

            }
        }
    }

    override fun onClick(v: View) {
    }


    companion object {
        const val defaultCode: Int = 0
    }

    /**
     * Starts as one default tag. initView replaces it with the single extra tag when the intent
     * flag is true.
     */
    @JvmField var feedTags = arrayOf(Constants.defaultFeedTag)//Feedback tags
    @JvmField var useDefaultColor = true

    // Bluetooth name in upper case, with all whitespace removed

    val deviceInfo = UserDataStore.getInstance().deviceInfo
    /**
     * Computed once at construction. For example, "Fit Pro 2" becomes "FITPRO2", and a null name
     * gives "". Locale.ROOT keeps the upper-casing independent of the device language, and \s
     * removes tabs and line breaks as well as spaces.
     */
    @JvmField var bleNameNoSpace = deviceInfo.bleName?.uppercase(Locale.ROOT)
        ?.replace("\\s".toRegex(), "") ?: ""
        /**
         * Stays empty until buildFeedbackJson fills it from et_brand, unless other code sets it
         * first. A value set earlier is kept as it is.
         */
        @JvmField var brandName = ""

}
