/*
 * Implements the wallpaper page shown inside CustomDialActivity, where a photo or a listed
 * wallpaper becomes the dial background. initView colours the header and backgrounds from the
 * theme, attaches the close, camera and photo click listeners, and shows the photo button only
 * when a stored preference flag allows it. Results come back through onActivityResult on two
 * independent paths. A picked photo is decoded, scaled against the stored dial size and passed to
 * setBackgroundBitmap. An address returned from the dial backgrounds screen is loaded by Glide
 * into a DialBackgroundTarget. Both paths then call switchPage(5) on the designer.
 */
package com.dradanor.orunningplus.function.dialNewDesign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.luck.picture.lib.entity.LocalMedia
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.ZdDialInfo
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.PreferenceStore
import app.dial.custom.DialBackgroundTarget
import app.dial.custom.WallpaperCameraListener
import app.dial.custom.WallpaperClickListener
import app.dial.custom.WallpaperPhotoListener
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.vicpin.krealmextensions.queryFirst
import com.luck.picture.lib.PictureSelector
import com.bumptech.glide.Glide
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity

class WallpaperFragment (dialActivity: CustomDialActivity? = null) : BaseFragment(){
    /** The designer passed in, or after a restore (no-argument constructor) the one hosting this page. */
    private val customDialActivity by lazy { dialActivity ?: requireActivity() as CustomDialActivity }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_dial_design_walpaper
    }

    override fun initInjector() {

    }

    override fun initView() {
        // Theming runs only when getnavImageColor1() is non-empty; otherwise the layout's own
        // colours stay, but the title text and listeners below are still set.
        if (getnavImageColor1() !=""){
            // The title and close icon are tinted unless custom theming is on with the "white"
            // theme; a blank globalTextColor falls back to white.
            if (!AppCustomConfig.getInstance().isThemeColorCustom() || getThemeColor()?.themeName != "white") {
                requireView().findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setTextColor(if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(customDialActivity, R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor))
                requireView().findViewById<ImageView>(R.id.img_dial_design_page_close).setColorFilter(if (getThemeColor()?.globalTextColor == "" && TextUtils.isEmpty(getThemeColor()?.globalTextColor)) ContextCompat.getColor(customDialActivity, R.color.white) else Color.parseColor(getThemeColor()?.globalTextColor))
            }

            // Exactly two entries give a left-to-right gradient, with a blank entry becoming
            // white; for example ["#FF0000", "#0000FF"] runs red to blue. The same drawable
            // instance is set on both the page background and the header layout.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()?.size == 2) {
                val array: IntArray = intArrayOf(if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(0))) ContextCompat.getColor(customDialActivity, R.color.white)
                else Color.parseColor(getBackGroundColorLists()?.get(0)), if (getBackGroundColorLists()?.get(1) == "" && TextUtils.isEmpty(getBackGroundColorLists()?.get(1))) ContextCompat.getColor(customDialActivity, R.color.white) else Color.parseColor(getBackGroundColorLists()?.get(1)))
                val colors = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array)
                requireView().findViewById<LinearLayout>(R.id.fragment_dial_design_wallpaper_bg).background = colors
                requireView().findViewById<LinearLayout>(R.id.layout_dial_design_page_bg).background = (colors)
            } else {
                // With a null list, an empty list or a blank first entry, both layouts get plain
                // white; otherwise they get the solid first colour.
                requireView().findViewById<LinearLayout>(R.id.fragment_dial_design_wallpaper_bg).setBackgroundColor(if (TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0))) ContextCompat.getColor(customDialActivity, R.color.white) else Color.parseColor(
                    getBackGroundColorLists()?.getOrNull(0)
                ))
                requireView().findViewById<LinearLayout>(R.id.layout_dial_design_page_bg).setBackgroundColor(if (TextUtils.isEmpty(getBackGroundColorLists()?.getOrNull(0))) ContextCompat.getColor(customDialActivity, R.color.white) else Color.parseColor(
                    getBackGroundColorLists()?.getOrNull(0)
                ))
            }
        }
        requireView().findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setText(R.string.watchface_wallpaper)
        requireView().findViewById<ImageView>(R.id.img_dial_design_page_close).setOnClickListener(WallpaperClickListener(this))
        requireView().findViewById<ImageView>(R.id.img_dial_design_wallpaper_camera).setOnClickListener(WallpaperCameraListener(this))
        requireView().findViewById<ImageView>(R.id.img_dial_design_wallpaper_photo).setOnClickListener(WallpaperPhotoListener(this))
        // The flag defaults to false, so the photo button stays hidden unless true was stored
        // under this key.
        val isSupportNetWallpaper =
            PreferenceStore.instance.getBoolean("is_support_net_dial_wallpaper", false)
        requireView().findViewById<ImageView>(R.id.img_dial_design_wallpaper_photo).visibility =
            if (!isSupportNetWallpaper) View.GONE else View.VISIBLE
    }

    override fun viewResume() {

    }

    override fun lazyLoadData() {

    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed picks are ignored; request code 188 is the picked or taken photo.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // Only the first selected item is used, and an empty selection does nothing.
                    val selectedMedias = PictureSelector.obtainMultipleResult(intent)
                    val firstMedia: LocalMedia? = selectedMedias.firstOrNull()
                    // The compressed file is preferred, falling back to realPath when compressPath
                    // is null; if decoding yields null, nothing else happens.
                    val bitmap = firstMedia?.let { BitmapFactory.decodeFile(it.compressPath ?: it.realPath) }
                    if (firstMedia != null && bitmap != null) {
                        // The first stored ZdDialInfo supplies the dial size. When none exists, a
                        // new one with an id from incrementaID() is used, and it is not saved
                        // here.
                        var dialInfo = ZdDialInfo().queryFirst()

                        if (dialInfo == null) {
                            dialInfo = ZdDialInfo()
                            dialInfo.id = dialInfo.incrementaID()
                        }
                        //设置背景宽
                        val bgWidth = (dialInfo.dialWidth * 1.5).toInt()
                        //设置背景高
                        val bgHeight = (dialInfo.dialHeight * 1.5).toInt()
                        val width = bitmap.width
                        val height = bitmap.height
                        //按表盘尺寸缩放
                        val matrix = Matrix()
                        // Each axis is scaled on its own, so the photo's aspect ratio is not kept:
                        // a 1080 x 1920 photo to 360 x 420 scales by 0.333 and 0.219.
                        matrix.postScale(bgWidth.toFloat() / width, bgHeight.toFloat() / height)
                        //创建新的图片
                        val mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                        mBitmap?.let {
                            // The bitmap goes to customDialActivity, which may be the constructor
                            // argument, but the page switch happens only when the actual host
                            // activity is a CustomDialActivity.
                            customDialActivity.setBackgroundBitmap(mBitmap)
                            if (activity is CustomDialActivity) {
                                (activity as CustomDialActivity).switchPage(5)
                            }
                        }
                        AppLogger.log("图片选择界面路径   $firstMedia")
                    }
                }
                else -> {

                }
            }
        }
        // a wallpaper chosen on the dial backgrounds screen (result 10 with its address)
        if (requestCode == DialDesignActivity.REQUEST_DIAL_BG && resultCode == 10) {
            // A missing intent or extra returns early, so the page is not switched.
            val background = intent?.getStringExtra("dial_design_bg") ?: return
            // Glide loads the image asynchronously, so the page switch below runs before the
            // bitmap reaches DialBackgroundTarget.
            Glide.with(customDialActivity).asBitmap().load(background).into(DialBackgroundTarget(customDialActivity))
            customDialActivity.switchPage(5)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
