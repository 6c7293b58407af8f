/*
 * Builds a health settings screen in initView: it first applies theme colours to the toolbar, the
 * row labels and the header background, then decides which rows are visible and attaches a click
 * listener object to each row. Visibility comes from several sources in turn: a stored heart-rate
 * flag, one bit of a stored device-function mask, saved temperature records for the current device
 * address, remote config strings, the app package name and the device type. Later steps overwrite
 * the visibility that earlier steps set on the same rows, so their order matters. For example, the
 * heart-rate row can be hidden by the preference, by the package check or by the device-type
 * switch, and no step sets it visible again. The other overrides are empty, so all setup happens
 * in initView.
 */
package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.device.sync.UserDataStore
import app.settings.click.DailyGoalClickListener
import app.settings.click.HealthReminderElevenAltClick
import app.settings.click.HealthReminderElevenClick
import app.settings.click.HealthReminderTwelveClick
import app.settings.click.HealthReminderThirteenClick
import app.settings.click.HealthBreastDetectionClick
import app.settings.click.HealthDeviceRouteClick
import app.settings.click.HealthFinishClick
import app.settings.click.HealthReminderEightClick
import app.settings.click.HealthReminderOneClick
import app.settings.click.HealthPhysiologyClick
import app.settings.click.HealthReminderSixClick
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.bean.TempBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView
import com.vicpin.krealmextensions.query

class HealthSettingsActivity : BaseActivity() {
	init {
		// The device info is read on construction; initView reads it again for its own use
		UserDataStore.getInstance().getDeviceInfo()
	}

	override fun onClick(v: View) {
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_settings_health
	}

	override fun initData() {
	}

	override fun initInfo() {
	}

	override fun initView() {
		// Theme styling runs only when the theme defines a global text colour. A white theme
		// marked as custom leaves the toolbar background and title with their layout colours.
		if (themeColor?.globalTextColor != null) {
			val isThemeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom()
			if (themeColor?.themeName == "white" && isThemeColorCustom) {
			} else {
				// An empty or null nav colour falls back to the white resource. Any other value
				// goes through Color.parseColor, so it must be a colour string that method
				// accepts, such as "#RRGGBB".
				findViewById<RelativeLayout>(R.id.toolbar)
					.setBackgroundColor(if (themeColor?.navBackColor == "" || TextUtils.isEmpty(themeColor?.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor?.navBackColor))
				findViewById<TextView>(R.id.toolbar_title).setTextColor(
					if (themeColor?.navTextColor == "" || TextUtils.isEmpty(themeColor?.navTextColor)) resources.getColor(R.color.white) else Color.parseColor(
						themeColor?.navTextColor
					)
				)
			}
			// This label and each label below get the same global text colour.
			findViewById<TextView>(R.id.tv_name_ic_dailygoal).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_name_ic_settings_camera).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_name_ic_healthy_remainder).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_menstruation_novel_name).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_breast_detection_remainder).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_ic_display10).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_ic_display10_bo).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_ic_display10_bp).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_ic_blood_glucose).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)
			findViewById<TextView>(R.id.tv_display13).setTextColor(
				AppUtils.parseColor(
					themeColor?.globalTextColor
				)
			)

			// With exactly two background colours, the header gets a left-to-right gradient from
			// the first colour to the second. Any other list size falls through to a single solid
			// colour.
			if (backGroundColorLists != null && backGroundColorLists!!.size == 2) {
				val colors = intArrayOf(
					AppUtils.parseColor(
						backGroundColorLists?.get(0)
					),
					AppUtils.parseColor(
						backGroundColorLists?.get(1)
					)
				)
				val gradientDrawable =
					GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
				findViewById<LinearLayout>(R.id.rl_dailygoal_bgk).background = gradientDrawable

			} else {
				// The solid branch uses only the first list entry, and only when the theme name is
				// not empty.
				if (themeColor?.themeName != "") {
					findViewById<LinearLayout>(R.id.rl_dailygoal_bgk).setBackgroundColor(
						AppUtils.parseColor(
							backGroundColorLists?.get(0)
						)
					)
				}

			}
		}
		// The back arrow tint is skipped for the white theme. Otherwise an empty or null value
		// falls back to white.
		if (themeColor?.navImageColor != null) {
			if (themeColor?.themeName == "white") {
			} else {
				findViewById<ImageView>(R.id.iv_back).setColorFilter(if (themeColor?.navImageColor == "" || TextUtils.isEmpty(themeColor?.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(
					themeColor?.navImageColor
				)
				)
			}
		}
		// The device type and BLE address of this record drive the visibility rules below.
		val info: DeviceInfo = UserDataStore.getInstance().getDeviceInfo()
		if (info.deviceType == "DEVICE_POINTER") {
		}

		findViewById<RelativeLayout>(R.id.ll_health_fitcloud).setOnClickListener(
			HealthReminderEightClick(
				this
			)
		)
		findViewById<ToolbarTextView>(R.id.toolbar_title)?.apply {
			text = OSportApplication.getContext().resources.getString(R.string.newTypeSetting_activityWellness)
		}
		findViewById<RelativeLayout>(R.id.rl_ic_dailygoal).setOnClickListener(
			DailyGoalClickListener(
				this
			)
		)
		// The heart-rate row is hidden when the stored flag is false or the device type is
		// DEVICE_YC. The flag reads as false when it was never written.
		val device_support_hr = PreferenceStore.instance.getBoolean("device_support_hr", false)
		if (!device_support_hr || info.deviceType == "DEVICE_YC") {
			findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).visibility = View.GONE
		}
		// Bit 3 of the stored function mask decides the temperature row. Shifting right by 3 and
		// masking with 1 isolates that bit. For example, a mask of 12 (binary 1100) gives 1, so
		// the row shows, while a mask of 4 (0100) gives 0. A missing value reads as 0.
		if (PreferenceStore.instance.getInt("oplayer_device_function", 0)
				.shr(3)
				.and(1) == 0
		) {
			findViewById<RelativeLayout>(R.id.ll_ic_temp).visibility = View.GONE
			val bleAddress = info.bleAddress
			// When the bit is clear, the row is still shown if the local database holds any
			// TempBean records whose macAddress matches this device's BLE address.
			if (TempBean().query { equalTo("macAddress", bleAddress) }.isNotEmpty()
			) {
				findViewById<RelativeLayout>(R.id.ll_ic_temp).visibility = View.VISIBLE
			}
		} else {
			findViewById<RelativeLayout>(R.id.ll_ic_temp).visibility = View.VISIBLE
		}
		// Only DEVICE_EVMERO forces the glucose, oxygen and pressure rows visible. Other types
		// keep the layout's default visibility.
		if (info.deviceType == "DEVICE_EVMERO") {
			findViewById<RelativeLayout>(R.id.ll_ic_blood_glucose).visibility = View.VISIBLE
			findViewById<RelativeLayout>(R.id.ll_ic_bo).visibility = View.VISIBLE
			findViewById<RelativeLayout>(R.id.ll_ic_bp).visibility = View.VISIBLE
		}

		findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).setOnClickListener(
			HealthReminderOneClick(
				this
			)
		)
		// The breast-exam row is made visible when the remote config string is empty or parses to
		// 1. Any other number leaves the row with its layout visibility.
		val value: String =
			OSportApplication.firebaseRemoteConfig.getString("breast_selfexam_status")
		if (value.isEmpty() || value.toInt() == 1) {
			findViewById<RelativeLayout>(R.id.breast_detection_remainder).visibility =
				View.VISIBLE
		}
		findViewById<RelativeLayout>(R.id.ll_ic_temp).setOnClickListener(
			HealthReminderSixClick(
				this
			)
		)
		findViewById<RelativeLayout>(R.id.ll_ic_blood_glucose).setOnClickListener(
			HealthReminderElevenClick(
				this
			)
		)
		findViewById<RelativeLayout>(R.id.ll_ic_bo).setOnClickListener(
			HealthReminderTwelveClick(
				this
			)
		)
		findViewById<RelativeLayout>(R.id.ll_ic_bp).setOnClickListener(
			HealthReminderThirteenClick(
				this
			)
		)
		findViewById<RelativeLayout>(R.id.ll_ic_blood_glucose).setOnClickListener(
			HealthReminderElevenAltClick(
				this
			)
		)


		// One specific package name hides the heart-rate row, whatever the device reports about
		// support.
		val packageName2 = AppUtils.getPackageName2(OSportApplication.getContext())
		if (packageName2 == "com.dradanor.tikkers") {
			findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).visibility = View.GONE
		}
		// Unlike the breast-exam row, the cycle-tracking row is set either way: an empty string or
		// 1 shows it, and any other number hides it.
		val lookupString =
			OSportApplication.firebaseRemoteConfig.getString("cycle_tracking_status")
		if (lookupString.isEmpty() || lookupString.toInt() == 1) {
			findViewById<RelativeLayout>(R.id.rl_settings_menstruation_novel).visibility =
				View.VISIBLE
		} else {
			findViewById<RelativeLayout>(R.id.rl_settings_menstruation_novel).visibility =
				View.GONE
		}
		// This switch runs after the checks above, so the rows it hides stay hidden.
		// DEVICE_FITCLOUD shows its own row and hides heart rate. DEVICE_2502 and DEVICE_2503 hide
		// both the health-reminder row and the heart-rate row. Other types change nothing here.
		info.deviceType.apply {
			when (this) {
				"DEVICE_FITCLOUD" -> {
					findViewById<RelativeLayout>(R.id.ll_health_fitcloud).visibility = View.VISIBLE
					findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).visibility = View.GONE
				}
				"DEVICE_2502" -> {
					findViewById<RelativeLayout>(R.id.rl_ic_healthy_remainder).visibility =
						View.GONE
					findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).visibility =
						View.GONE
				}
				"DEVICE_2503" -> {
					findViewById<RelativeLayout>(R.id.rl_ic_healthy_remainder).visibility =
						View.GONE
					findViewById<RelativeLayout>(R.id.rl_ic_settings_hr).visibility =
						View.GONE
				}
			}
		}
		// For DEVICE_YC, the health-reminder label gets a different string resource.
		if (info.deviceType == "DEVICE_YC") {
			findViewById<ThemeTextView>(R.id.tv_name_ic_healthy_remainder).apply {
				text = OSportApplication.getContext().resources.getString(R.string.setting_healthy)
			}
		}
		// The listener is given the device record read above, along with the activity.
		findViewById<RelativeLayout>(R.id.rl_ic_healthy_remainder).setOnClickListener(
			HealthDeviceRouteClick(
				info,
				this
			)
		)
		findViewById<RelativeLayout>(R.id.breast_detection_remainder).setOnClickListener(
			HealthBreastDetectionClick(
				this
			)
		)
		findViewById<RelativeLayout>(R.id.rl_settings_menstruation_novel).setOnClickListener(
			HealthPhysiologyClick(
				this
			)
		)
		findViewById<ImageView>(R.id.iv_back).setOnClickListener(
			HealthFinishClick(
				this
			)
		)
		if (info.deviceType == "DEVICE_FITCLOUD") {
		}
	}

	companion object {
		const val ZERO = 0
	}
}
