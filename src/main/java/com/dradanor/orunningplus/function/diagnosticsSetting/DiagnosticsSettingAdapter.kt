/*
 * Shows a list of permission name strings as diagnostics rows. Each row's title and description
 * are picked by substring matching against Android permission names. Its text and background
 * colours come from a theme-dependent colour bean loaded on every bind. A click hands the adapter
 * and the row's string to DiagnosticsItemClickListener. convert stores the loaded bean in
 * colorBean, and handleCustomColors and handleDefaultColors read that field, so they must only run
 * after the assignment in convert.
 */
package com.dradanor.orunningplus.function.diagnosticsSetting

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DataColorBean
import app.device.sync.HealthDataStore
import app.diagnostics.permission.DiagnosticsItemClickListener
import app.util.AppUtils
import app.util.PreferenceStore

/**
 * The given list is copied with toMutableList before it reaches BaseQuickAdapter, so later changes
 * to the caller's list do not show up in the adapter.
 */
class DiagnosticsSettingAdapter(
    layoutID: Int, data: List<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutID, data.toMutableList()) {


    /**
     * Overwritten on every bind in convert, so it always holds the bean for the theme value read
     * most recently, and the colour helpers read it from here.
     */
    var colorBean: DataColorBean? = null

    @JvmField var listener: PermissionClickListener? = null


    /**
     * Runs once per bound row, and recycled views are fully rebound each time. Text, colours and
     * the click listener are all set here, so no state from a previous item is left on the view.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        val strings = item as String?
        var title: String? = null
        var msg: String? = null

        if (strings!=null){
            // The cast requires R.id.iv_repair in the item layout to be an ImageView; any other
            // view type throws ClassCastException.
            val iv_repair = helper?.getView<View>(R.id.iv_repair) as ImageView
            AppUtils.blinkView(iv_repair, true)
            // The branches use substring matching, and the first match wins, so order matters. If
            // no branch matches, title and msg stay null and are passed to setText as null.
            if (strings.contains("android.permission.READ_CONTACTS")) {
                title =getResourceString(R.string.permission_readcontacts_title) // Read Contacts Permission
                msg = getResourceString(R.string.permission_readcontacts)
            } else if (strings.contains("android.permission.ANSWER_PHONE_CALLS")) {
                title = getResourceString(R.string.permission_answerphonecall_title) // Answer Phone Calls Permission
                msg = getResourceString(R.string.permission_answerphonecall)
            } else if (strings.contains("android.permission.FOREGROUND_SERVICE")) {
                title = getResourceString(R.string.permission_foregroundservice_title) // Foreground Service Permission
                msg = getResourceString(R.string.permission_foregroundservice)
            } else if (strings.contains("android.permission.ACCESS_NETWORK_STATE")) {
                title = getResourceString(R.string.permission_networkstate_title) // Network State Access
                msg = getResourceString(R.string.permission_networkstate)
            } else if (strings.contains("android.permission.READ_CALL_LOG")) {
                title = getResourceString(R.string.permission_readcalllog_title) // Read Call Log Permission
                msg = getResourceString(R.string.permission_readcalllog)
            } else if (strings.contains("android.permission.CAMERA")) {
                title = getResourceString(R.string.camera_permission_title)
                msg = getResourceString(R.string.permission_camera)
            } else if (strings.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                title = getResourceString(R.string.permission_coarselocation_title) // Coarse Location Access
                msg = getResourceString(R.string.permission_coarselocation)
            } else if (strings.contains("android.permission.ACCESS_FINE_LOCATION")) {
                title = getResourceString(R.string.permission_finelocation_title)// Location Permission
                msg = getResourceString(R.string.permission_finelocation)
            } else if (strings.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                title = getResourceString(R.string.permission_readstorage_title) // Read Storage Permission
                msg = getResourceString(R.string.permission_readstorage)
            } else if (strings.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                title = getResourceString(R.string.permission_writestorage_title) // Write Storage Permission
                msg = getResourceString(R.string.permission_writestorage)
            } else if (strings.contains("android.permission.READ_PHONE_STATE")) {
                title = getResourceString(R.string.permission_readphonestate_title) // Read Phone State
                msg = getResourceString(R.string.permission_readphonestate)
            } else if (strings.contains("android.permission.READ_SMS")) {
                title = getResourceString(R.string.permission_readSMS_title) // Read SMS
                msg = getResourceString(R.string.permission_readSMS)
            } else if (strings.contains("android.permission.SEND_SMS")) {
                title = getResourceString(R.string.sendSMS_permission_title) // Send SMS
                msg = getResourceString(R.string.permission_sendSMS)
            }else if (strings.contains("android.permission.RECEIVE_SMS")) {
                title = getResourceString(R.string.permission_receiveSMS_title) // Receive SMS
                msg = getResourceString(R.string.permission_receiveSMS)
            } else if (strings.contains("android.permission.BLUETOOTH") && !strings.contains("android.permission.BLUETOOTH_SCAN")) {
                title = getResourceString(R.string.bluetooth_permission_title) // Bluetooth Access & Management Permissions
                msg = getResourceString(R.string.permission_bluetooth)
            } else if (strings.contains("android.permission.ACCESS_NOTIFICATION_POLICY")) {
                title = getResourceString(R.string.notification_permission_title) // Notification Permission
                msg = getResourceString(R.string.permission_notification)
            }else if (strings.contains("android.permission-group.LOCATION")) {
                title = getResourceString(R.string.location_permission_title) // Location Permission
                msg = getResourceString(R.string.permission_location)
            }else if (strings.contains("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                title = getResourceString(R.string.stability_battery_title) // Stability Battery Permission
                msg = getResourceString(R.string.stability_battery_message)
            }else if (strings.contains("android.permission.READ_CALENDAR")) {
                title = getResourceString(R.string.stability_battery_title) // Stability Battery Permission
                msg = getResourceString(R.string.stability_battery_message)
            }else if (strings.contains("android.permission.WRITE_CALENDAR")) {
                title = getResourceString(R.string.stability_battery_title) // Stability Battery Permission
                msg = getResourceString(R.string.stability_battery_message)
            }else if (strings.contains("android.permission.READ_MEDIA_IMAGES")) {
                title = getResourceString(R.string.photo_permission_title) // Photo Permission
                msg = getResourceString(R.string.permission_photo)
            }else if (strings.contains("android.permission.POST_NOTIFICATIONS")) {
                // Shares its message string with the ACCESS_NOTIFICATION_POLICY branch but uses a
                // different title resource.
                title = getResourceString(R.string.settings_notifi) // Notification Permission
                msg = getResourceString(R.string.permission_notification)
            }else if (strings.contains("android.permission.BLUETOOTH_SCAN")) {
                title = getResourceString(R.string.permission_nearby_devices_title) // Nearby Devices Permission
                msg = getResourceString(R.string.permission_nearby_devices_description)
            }


            helper.setText(R.id.ttv_title, title)
            helper.setText(R.id.ttv_content, msg)

            // The cast requires R.id.ll_main to be a LinearLayout, and the colour helpers further
            // require its background to be a GradientDrawable.
            val ll_main = helper.getView<View>(R.id.ll_main) as LinearLayout
            val preferences = PreferenceStore
            // When "THEME" has never been stored, theme 2 is used. The value is re-read on every
            // bind, so a theme change shows up on the next rebind.
            var theme = preferences.getInt("THEME", 2)
            colorBean = HealthDataStore.loadDataColor(theme)
            // Colours are applied only when the bean has a globalTextColor. Otherwise the row
            // keeps its layout's colours. This check gates the custom path too, even though that
            // path does not read globalTextColor.
            if (colorBean?.globalTextColor != null) {
                // Only a running package name equal to this exact string takes the custom colour
                // path; every other package uses the bean's text colour.
                if (AppUtils.getPackageName2(OSportApplication.getContext()) == "com.dradanor.avonsmart"){
                    handleCustomColors(helper, ll_main, preferences)
                } else{
                    handleDefaultColors(helper, ll_main)
                }
            }

            // A new listener is set on each bind and replaces the one from the view's previous
            // item, so a click always reports the string currently shown.
            ll_main.setOnClickListener(
                DiagnosticsItemClickListener(
                    this,
                    strings
                )
            )
        }

    }


    /**
     * Resolves through the application context, so it does not depend on the adapter having a view
     * or activity context.
     */
    private fun getResourceString(id: Int): String {
        return OSportApplication.getContext().resources.getString(id)
    }


    /**
     * Both text views get the same colour resource, chosen by "IS_NIGHT" (default false): true
     * gives R.color.toolbarBg, false gives R.color.toolbarTextTitle. The row background still
     * comes from colorBean.homeCellBackColor.
     */
    private fun handleCustomColors(
        helper: BaseViewHolder,
        linearLayout: LinearLayout,
        preferences: PreferenceStore
    ) {
        val colorRes =
            if (preferences.getBoolean("IS_NIGHT", false)) R.color.toolbarBg else R.color.toolbarTextTitle

        helper.setTextColor(R.id.ttv_title, OSportApplication.getContext().resources.getColor(colorRes))
        helper.setTextColor(R.id.ttv_content, OSportApplication.getContext().resources.getColor(colorRes))
        (linearLayout.background as GradientDrawable).setColor(
            AppUtils.parseColor(colorBean?.homeCellBackColor)
        )
    }


    /**
     * Title and content both take colorBean.globalTextColor, which convert has already checked is
     * non-null. The background takes homeCellBackColor, which is passed to AppUtils.parseColor
     * even when it is null.
     */
    private fun handleDefaultColors(helper: BaseViewHolder, linearLayout: LinearLayout) {
        helper.setTextColor(
            R.id.ttv_title,
            AppUtils.parseColor(colorBean?.globalTextColor)
        )

        helper.setTextColor(
            R.id.ttv_content,
            AppUtils.parseColor(colorBean?.globalTextColor)
        )
        (linearLayout.background as GradientDrawable).setColor(
            AppUtils.parseColor(colorBean?.homeCellBackColor))
    }



    /**
     * Declared as a fun interface, so Kotlin callers can assign a lambda to listener. The single
     * method receives the diagnostics type string.
     */
    fun interface PermissionClickListener {
        fun onPermissionClick(diagnosticsType: String)
    }
}
