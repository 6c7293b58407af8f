/*
 * Lets the user enter, update or remove their own ChatGPT API key on a screen colored by the
 * active theme. All the work happens in initView. It applies the theme colors and builds two
 * underlined green links, one for the tutorial and one for deleting the key. It then loads the
 * saved key from PreferenceStore and a fallback key from Firebase Remote Config, and wires the
 * save, clear and delete handlers, each a separate listener class that receives this activity. The
 * save button starts disabled and a TextWatcher on the key field toggles it. The
 * delete-confirmation dialog is built last and kept in the dialog field.
 */
package com.dradanor.orunningplus.function.ai

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.ToolbarTextView

import app.core.ViewIds
import app.ai.image.ClearKeyClickListener
import app.ai.image.ConnectSpan
import app.ai.image.DeleteKeySpan
import app.ai.image.FaqClickListener
import app.ai.image.OpenAIKeyDialogListener
import app.ai.image.PasswordMaskTransformation
import app.ai.image.SaveKeyClickListener
import app.ai.image.ShowDialogClickListener
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.PreferenceStore

class OpenAIKeyActivity : BaseActivity() {

    override fun initInfo() {

    }

    override fun initView() {
        val title = getString(R.string.main_settings)
        initToolbar(title, true)

        // Theme coloring is skipped entirely when the theme has no global text color, leaving the
        // layout's own colors; every recoloring down to the back-arrow tint sits under this check.
        if (getThemeColor()?.globalTextColor != null) {

            // Toolbar colors are applied unless the theme is "white" and custom theme colors are
            // on; any other combination, such as a non-white theme with custom colors on, recolors
            // the toolbar.
            if (getThemeColor()?.themeName != "white" || !AppCustomConfig.getInstance()
                    .isThemeColorCustom) {
                (findViewById<View>(ViewIds.toolbar_title) as ToolbarTextView).setTextColor(
                    getThemeColor()?.navTextColor.let {
                        // Falls back to the white resource only when the value is the empty
                        // string; any other value, such as "#1A1A1A", goes through
                        // Color.parseColor.
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                )
                (findViewById<View>(ViewIds.toolbar) as RelativeLayout).setBackgroundColor(
                    getThemeColor()?.navBackColor.let {
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                )
            }
            (findViewById<View>(ViewIds.add_key_title_tv) as TextView).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            (findViewById<View>(ViewIds.tip_tv) as TextView).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )

            (findViewById<View>(ViewIds.chat_gpt_power_tv) as TextView).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )

            (findViewById<View>(ViewIds.delete_tip_tv) as TextView).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )

            (findViewById<View>(ViewIds.system_key_title_tv) as TextView).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<EditText>(ViewIds.key_et).setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))

            (findViewById<View>(ViewIds.chat_gpt_logo_img) as AppCompatImageView).setColorFilter(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )

            // A list of exactly two colors becomes a left-to-right gradient from the first to the
            // second; any other size, including a single entry, paints the first entry as a solid
            // color.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                //渐变背景的一段获取颜色
                val colors = intArrayOf(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                    AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                );
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                findViewById<View>(ViewIds.ll_chatgpt_setting).background = gradientDrawable
            } else {
                //纯色背景
                (
                        findViewById<View>(ViewIds.ll_chatgpt_setting)
                                .setBackgroundColor(
                                    AppUtils.parseColor(
                                        getBackGroundColorLists()?.get(0)
                                    )
                                )
                        );
            }

            //控制返回按钮样式
            if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
                (findViewById<View>(ViewIds.iv_back) as ImageView).setColorFilter(
                    AppUtils.parseColor(
                        getThemeColor()?.navImageColor
                    )
                );
            }
        }

        //to get key tip
        val firstContent = getString(R.string.businesscard_tutorial)
        // The tutorial text is underlined and colored green over its whole length, and a tap
        // anywhere on the TextView goes to FaqClickListener.
        val spannableStringBuilder = SpannableString(firstContent)
        spannableStringBuilder.setSpan(UnderlineSpan(), 0, firstContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(ConnectSpan(), 0, firstContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.icon_green_color)),
            0,
            firstContent.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        findViewById<TextView>(ViewIds.tip_line_tv).apply {
            text = spannableStringBuilder
            setOnClickListener(FaqClickListener(this@OpenAIKeyActivity))
        }
        //delete key
        val deleteKeyTip = getString(R.string.delete_key_exit)
        val deleteKeyContent = SpannableString(deleteKeyTip)
        deleteKeyContent.setSpan(
            UnderlineSpan(), 0, deleteKeyTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        deleteKeyContent.setSpan(
            DeleteKeySpan(), 0, deleteKeyTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This green span covers the whole text, so it overrides the gray text color set on
        // delete_tip_tv in the theme block above.
        deleteKeyContent.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.icon_green_color)),
            0,
            deleteKeyTip.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(ViewIds.delete_tip_tv).apply {
            text = deleteKeyContent;
            setOnClickListener(ShowDialogClickListener(this@OpenAIKeyActivity))
        }

        // The user's own key is stored under "open_ai" and defaults to empty, so an empty string
        // means no key has been saved.
        var key = PreferenceStore.getString("open_ai", "")
        val systemKey = OSportApplication.firebaseRemoteConfig.getString("ai_chatgpt_api_key")
                .let {
                    // A remote value of "X" is treated the same as having no system key.
                    if (it == "X") "" else it
                }

        //当前无key  但是存在默认秘钥
        if (key.isEmpty() && systemKey.isNotEmpty()) {
            // The system-key label is shown only when the user has no key of their own and a
            // remote key exists.
            findViewById<TextView>(ViewIds.system_key_title_tv).visibility = View.VISIBLE
        }

        // With a saved key, the field is prefilled, the save button reads "update" and the delete
        // link is shown; setText runs before the TextWatcher is attached, so prefilling does not
        // enable the button.
        if (key.isNotEmpty()) {
            findViewById<EditText>(ViewIds.key_et).setText(key)
            findViewById<ThemeTextView>(ViewIds.bt_save_key).text = getString(R.string.update)
            findViewById<TextView>(ViewIds.delete_tip_tv).visibility = View.VISIBLE
        }
        findViewById<ThemeTextView>(ViewIds.bt_save_key).apply {
            setOnClickListener(SaveKeyClickListener(this@OpenAIKeyActivity))
        }

        // Masks the key on screen; a transformation method changes only how the text is drawn, not
        // what the EditText returns as its text.
        findViewById<EditText>(ViewIds.key_et)
            .transformationMethod = PasswordMaskTransformation()

        // The save button starts disabled and grey even when a key was prefilled, and only a later
        // edit in the field enables it.
        findViewById<ThemeTextView>(ViewIds.bt_save_key).apply {
            isEnabled = false
            setBackgroundResource(R.drawable.bg_bt_grey)
        }

        //输入栏输入内容变化时，对相应的按钮的背景进行修改
        findViewById<EditText>(ViewIds.key_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted by this edit, not the field length.
                // The button is enabled whenever the field holds any text.
                if (!sequence.isNullOrEmpty()) {
                    findViewById<ThemeTextView>(ViewIds.bt_save_key).apply {
                        isEnabled = true
                        setBackgroundResource(R.drawable.bg_bt_privacy_quit)
                    }
                } else {
                    findViewById<ThemeTextView>(ViewIds.bt_save_key).apply {
                        isEnabled = false
                        setBackgroundResource(R.drawable.bg_bt_grey)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // The clear icon's handler receives the activity, not the EditText.
        findViewById<ImageView>(ViewIds.delete_edit_img).setOnClickListener(ClearKeyClickListener(this))

        // Builds the delete-confirmation dialog with cancel and OK labels; the lateinit dialog
        // field is assigned only here, so nothing may read it before initView has run.
        dialog = getDialog(
            this,
            OSportApplication.getContext().resources.getString(R.string.reminder),
            OSportApplication.getContext().resources.getString(R.string.chatgpt_key_delete_desc)
        ).setNegtiveText(OSportApplication.getContext().resources.getString(R.string.button_cancel))
            .setPositiveText(OSportApplication.getContext().resources.getString(R.string.ok))
        // Presses on the dialog's buttons go to OpenAIKeyDialogListener, which also receives this
        // activity.
        dialog.setOnClickBottomListener(OpenAIKeyDialogListener(this))

    }

    //ChatGPT对话框
    lateinit var dialog: CommonDialog

    companion object {
        const val initialIndex = 0
    }

    override fun initData() {
    }

    override fun getLayoutId() = R.layout.activity_openai_key

    override fun onClick(v: View) {

    }
}
