package com.dradanor.orunningplus.function.dialNewDesign

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.StoragePaths
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import java.io.File
import java.io.FileOutputStream

/**
 * The custom dial designer: the dial's wallpaper (a picture made on the AI screen arrives as
 * "ai_image_url") shown at the watch's size; generateDialFile draws the designed dial into the
 * file that is sent to the watch.
 */
class CustomDialActivity : BaseActivity() {

    var wallpaperUrl: String? = null

    /** The saved design being edited ("dial_design_dial_id" from my designs), 0 for a new one. */
    val dialId: Long
        get() = intent.getLongExtra("dial_design_dial_id", 0L)

    override fun getLayoutId(): Int = R.layout.activity_custom_dial

    override fun initView() {
        initToolbar(getString(R.string.my_custom_watchface), true)
        wallpaperUrl = intent.getStringExtra("ai_image_url")
        if (!wallpaperUrl.isNullOrEmpty()) {
            Glide.with(this).load(wallpaperUrl).into(findViewById<ImageView>(R.id.img_dial_design_main_bg))
        }
        findViewById<ThemeTextView>(R.id.bt_dial_design_push).setOnClickListener { generateDialFile() }
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /**
     * Draws the dial as it is shown into a picture of the watch's preview size (the view's own
     * size when the watch gave none) and writes it to the dial folder; returns the file.
     */
    fun generateDialFile(): File {
        val dialView = findViewById<View>(R.id.rl_dial_design_main)
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        val width = deviceInfo.previewWidth ?: dialView.width.coerceAtLeast(1)
        val height = deviceInfo.previewHigh ?: dialView.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (dialView.width > 0 && dialView.height > 0) {
            canvas.scale(width.toFloat() / dialView.width, height.toFloat() / dialView.height)
        }
        dialView.draw(canvas)
        val file = File(StoragePaths.dialDirectory, "custom_dial.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppLogger.log("custom dial file ${file.absolutePath}")
        return file
    }
}
