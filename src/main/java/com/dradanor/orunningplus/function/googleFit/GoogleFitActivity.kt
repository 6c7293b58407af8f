/*
 * Shows whether Google Fit access has been granted for a fixed set of fitness data types and lets
 * the user start or manage that connection. initView colors the toolbar and page from the base
 * activity's theme values, then calls refreshAuthorizeUi. That method checks the account's
 * permissions and sets the tip text, state label, button look and click listener to match. The
 * authorization result comes back through onActivityResult, which saves the outcome in
 * preferences, broadcasts it on the EventBus and then calls refreshAuthorizeUi again, so both
 * paths end with the same redraw.
 */
package com.dradanor.orunningplus.function.googleFit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View

import com.google.android.gms.auth.api.signin.GoogleSignIn

import com.benda.fitpro.R
import com.google.android.gms.fitness.data.DataType
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity

import com.google.android.gms.fitness.FitnessOptions
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.event.MessageEvent
import app.googlefit.GoogleFitAuthorizeListener
import app.googlefit.GoogleFitFinishListener
import app.googlefit.GoogleFitSubscribeListener
import app.googlefit.GoogleFitHistory
import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_google_fit.*

@SuppressLint("NonConstantResourceId")
class GoogleFitActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_google_fit
    }

    override fun initData() {
    }

    override fun initView() {
        initToolbar(getString(R.string.settings_googlefit),true)

        refreshAuthorizeUi()
        pb_loading.visibility = View.GONE
        // Theming runs only when the theme defines a global text color; otherwise every view keeps
        // its layout colors.
        if (getThemeColor()?.globalTextColor != null) {
            val textColor: Int
            // With a custom "white" theme the toolbar title and background keep their layout
            // colors; every other theme sets them from the nav colors below.
            if(AppCustomConfig.getInstance().isThemeColorCustom()&&getThemeColor()?.themeName == "white"){

            }else{
                // Only an empty string falls back to white; any other value goes to
                // Color.parseColor, which takes forms such as "#RRGGBB".
                textColor = if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navTextColor)
                }
                toolbar_title.setTextColor(textColor)

                val backColor: Int
                // Same rule for the toolbar background: "" gives white, anything else is parsed as
                // a color string.
                backColor = if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor)) {
                    resources.getColor(R.color.white)
                } else {
                    Color.parseColor(getThemeColor()?.navBackColor)
                }
                toolbar.setBackgroundColor(backColor)
            }

            tv_google_fit.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_google_fit_state.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            // Exactly two background colors give a left-to-right gradient, e.g. ["#000000",
            // "#FFFFFF"] fades black to white across ll_google; any other count uses only the
            // first entry as a solid color.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    (AppUtils.parseColor(getBackGroundColorLists()?.get(0))),
                    (AppUtils.parseColor(getBackGroundColorLists()?.get(1)))))
                ll_google.background = drawable
            }else{
                ll_google.setBackgroundColor((AppUtils.parseColor(getBackGroundColorLists()?.get(0))))
            }

        }
        // The back arrow is tinted only when a nav image color exists and the theme is not
        // "white"; an empty value gives white, as for the toolbar.
        if(getThemeColor()?.navImageColor !=null&&getThemeColor()?.themeName != "white"){
            var imageColor: Int

            imageColor = if (getThemeColor()?.navImageColor == "" && TextUtils.isEmpty(getThemeColor()?.navImageColor)) {
                resources.getColor(R.color.white)
            } else {
                Color.parseColor(getThemeColor()?.navImageColor)
            }

            iv_back.setColorFilter(imageColor)
        }

        iv_back.setOnClickListener(GoogleFitFinishListener(this))
    }

    override fun initInfo() {
    }

    override fun onClick(v: View) {
    }

    /**
     * Shows the Google Fit authorization state and sets the button accordingly.
     */
    @SuppressLint("NewApi")
    fun refreshAuthorizeUi() {
        val googleFitHistory = GoogleFitHistory.getInstance()
        // Seven data types are added, each with the same access value 1; hasPermissions below is
        // true only if the account holds permission for all of them.
        val builder = FitnessOptions.builder()
        builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA,1)
        builder.addDataType(DataType.TYPE_DISTANCE_DELTA,1)
        builder.addDataType(DataType.TYPE_HEART_RATE_BPM,1)
        builder.addDataType(DataType.TYPE_CALORIES_EXPENDED,1)
        builder.addDataType(DataType.TYPE_WEIGHT,1)
        builder.addDataType(DataType.TYPE_SLEEP_SEGMENT,1)
        val fitnessOptions = builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1).build()


        // Without every permission the screen shows the authorize prompt and the button starts
        // authorization; with them it shows the connected state and the button hands off to
        // GoogleFitSubscribeListener.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(OSportApplication.getContext(), fitnessOptions), fitnessOptions)) {
            tv_google_fit.text = OSportApplication.getContext().resources.getString(R.string.google_fit_authorize_tip)

            val authorize = resources.getDrawable(R.drawable.bg_bt_privacy_quit)
            bt_google_fit_authorize.text = OSportApplication.getContext().resources.getString(R.string.settings_googlefit)
            tv_google_fit_state.text =  OSportApplication.getContext().resources.getString(R.string.device_state_not_conn)
            bt_google_fit_authorize.setBackgroundDrawable(authorize)
            bt_google_fit_authorize.setOnClickListener(GoogleFitAuthorizeListener(this))

        } else {
            tv_google_fit.text =OSportApplication.getContext().resources.getString(R.string.google_fit_authorize_completed_tip)

            val authorize = resources.getDrawable(R.drawable.bg_bt_grey)
            bt_google_fit_authorize.text = OSportApplication.getContext().resources.getString(R.string.setting_disconnected)
            // This assignment overwrites the text set on the line above, so the disconnect label
            // is the one the button shows.
            bt_google_fit_authorize.text = OSportApplication.getContext().resources.getString(R.string.settings_googlefit_disconnect)
            tv_google_fit_state.text =  OSportApplication.getContext().resources.getString(R.string.device_state_success)
            bt_google_fit_authorize.setBackgroundDrawable(authorize)

            bt_google_fit_authorize.setOnClickListener(GoogleFitSubscribeListener(this))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled here; any other result goes only to the base class.
        if (requestCode == 1) {
            AppLogger.log("google fit requestCode $requestCode  resultCode $resultCode")
            var isOpenGoogleFit = false
            // Any result other than RESULT_OK, including a cancelled dialog, counts as failure and
            // stores false.
            if (resultCode == Activity.RESULT_OK) {
                isOpenGoogleFit = true
            }
            // Written in both outcomes, so a failed attempt replaces an earlier true with false.
            PreferenceStore.putValue("GOOGLE_FIT_IS_OPEN", isOpenGoogleFit)
            // Both branches end in refreshAuthorizeUi, which redraws from the account's actual
            // permissions rather than from the stored flag.
            if (isOpenGoogleFit) {
                EventBus.getDefault().post(MessageEvent("GOOGLEFIT_AUTHORIZE_SUCCESS"))
                AppLogger.log("google fit open success ")
                refreshAuthorizeUi()
            } else {
                EventBus.getDefault().post(MessageEvent("GOOGLEFIT_AUTHORIZE_FAILED"))
                showToast(getString(R.string.google_fit_failed))
                refreshAuthorizeUi()
            }
        }
    }
     // True only when an active network exists and reports itself both available and connected; a
     // null context or no active network gives false.
     fun isNetworkAvailable():Boolean{
        val context = this.applicationContext
        if (context != null) {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivity.activeNetworkInfo
            return info != null && info.isAvailable && info.isConnected
        }
        return false
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
