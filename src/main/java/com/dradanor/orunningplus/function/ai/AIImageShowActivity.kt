/*
 * Shows one AI-generated image with its prompt and offers three actions (make a watch face, save,
 * share), each handled by a listener from app.ai.image that is given this activity. initView first
 * applies the theme colours to the toolbar, prompt text, background and icons, then reads the
 * IMAGE_URL and PROMPT extras. A value that is not a web URL still loads through Glide, but it
 * also relabels the save button and hides the prompt. saveImageToAlbum copies the content behind a
 * Uri into a new MediaStore image entry and confirms with a toast.
 */
package com.dradanor.orunningplus.function.ai

import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat

import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.dradanor.orunningplus.base.BaseActivity

import app.util.ToastUtils
import app.util.AppCustomConfig
import app.util.AppUtils
import app.ai.image.CustomDialClickListener
import app.ai.image.SaveImageClickListener
import app.ai.image.ShareImageClickListener
import kotlinx.android.synthetic.main.activity_openai_image_show.*

class AIImageShowActivity : BaseActivity() {
    companion object{
        const val NO_FLAG=0
    }

    // Filled from the IMAGE_URL extra in initView; JvmField exposes it as a plain public field
    // instead of a getter and setter.
    @JvmField
    var imageUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_openai_image_show
    }

    override fun initInfo() {

    }

    override fun initData() {

    }

    // 将图片复制到系统相册
    fun saveImageToAlbum(uri: Uri) {
        // Creates a new row in the external images collection, then streams the bytes behind the
        // given Uri into that row; use closes both streams even when copying throws.
        val resolver = contentResolver
        val values = ContentValues()
        values.put("_display_name", "")
        values.put("description", "")
        values.put("mime_type", "image/jpeg")
        values.put("date_added", System.currentTimeMillis())
        values.put("datetaken", System.currentTimeMillis())
        // insert returns null when the provider refuses the row, and then nothing is copied and no
        // toast appears.
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (imageUri != null) {
            val outputStream = resolver.openOutputStream(imageUri)
            outputStream?.use { out ->
                resolver.openInputStream(uri)?.use { inputStream -> inputStream.copyTo(out) }
            }
        }
        // The toast depends only on the row having been created.
        if (imageUri != null) {
            ToastUtils.show(this, getString(R.string.save_success))
        }
    }

    override fun initView() {
        initToolbar(getString(R.string.chatgpt_ai_watchface), true)
        if (getThemeColor()?.globalTextColor != null) {
            // The toolbar keeps its layout colours when the theme is named "white" and custom
            // theme colours are switched on.
            if (!("white" == getThemeColor()?.themeName && AppCustomConfig.getInstance().isThemeColorCustom)) {
                // An empty navTextColor falls back to white; any other value goes through
                // Color.parseColor, so "#333333" gives dark grey text.
                toolbar_title.setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor
                        )
                    ) ContextCompat.getColor(
                        this,
                        R.color.white
                    ) else Color.parseColor(getThemeColor()?.navTextColor)
                )
                toolbar.setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor
                        )
                    ) ContextCompat.getColor(
                        this,
                        R.color.white
                    ) else Color.parseColor(getThemeColor()?.navBackColor)
                )
            }
            prompt_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // Exactly two background entries make a left-to-right gradient, so
            // ["#FF8800","#0088FF"] blends orange into blue; any other count uses only the first
            // entry as a solid colour.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                var gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                );
                ll_openai_image_show.background = gradientDrawable

            } else {
                ll_openai_image_show.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
            if ((getThemeColor()?.navImageColor != null)) {
                // The back and share icons are tinted only for themes not named "white".
                if ("white" != getThemeColor()?.themeName) {
                    iv_back.setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))
                    toolbar_share.setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))
                }
            }
        }
        // 接收传递的数据
        imageUrl = intent.getStringExtra("IMAGE_URL")
        if(!imageUrl.isNullOrEmpty()){
            // Both branches load the same string with Glide. A value that is not a web URL, such
            // as a local file path, also relabels the save button and hides the prompt.
            if(Patterns.WEB_URL.matcher(imageUrl!!).matches()){
                Glide.with(this).load(imageUrl).into(ai_image_iv)
            }else{
                Glide.with(this).load(imageUrl).into(ai_image_iv)
                // 修改下载文字
                bt_save.text= getString(R.string.save_to_album)
                prompt_tv.visibility= View.GONE
            }
        }
        var prompt = intent.getStringExtra("PROMPT")
        // The received prompt is appended directly after the keyword label text.
        prompt_tv.text= getString(R.string.ai_watchface_keyword)+prompt
        // Each click listener is given this activity.
        bt_make_dial.setOnClickListener(CustomDialClickListener(this))
        bt_save.setOnClickListener(SaveImageClickListener(this))
        toolbar_share.setOnClickListener(ShareImageClickListener(this))
    }

    override fun onClick(v: View) {
    }
}
