package com.dradanor.orunningplus.function.dialNewDesign

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import androidx.core.view.doOnLayout
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.device.sync.BleManager
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.dial.custom.ChildViewSizeUpdater
import app.dial.custom.ColorChangeHandler
import app.dial.custom.CustomDialClickListener
import app.dial.custom.DialBackgroundTarget
import app.dial.custom.DialConfirmListener
import app.dial.custom.DialIdFirstQuery
import app.dial.custom.DialQuery
import app.dial.custom.DirectionChangeHandler
import app.dial.custom.ElementImageModel
import app.dial.custom.ElementViewClickHandler
import app.dial.custom.SaveAllRealmTransaction
import app.dial.custom.TextContentChangeHandler
import app.dial.custom.TextSizeChangeHandler
import app.dial.custom.TextViewClickHandler
import app.dial.custom.TimeViewClickHandler
import com.dradanor.orunningplus.bean.ZdDialElementModel
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.bean.ZdDialModel
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.transaction
import h.y.b.dialtype.DialElement
import h.y.b.dialtype.Orientation
import io.realm.Realm
import app.util.AppLogger
import androidx.fragment.app.Fragment
import com.dradanor.orunningplus.view.CommonDialog
import app.util.StoragePaths
import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.paintThemePage
import java.io.File
import java.io.FileOutputStream

/**
 * The custom dial designer: the dial's wallpaper (a picture made on the AI screen arrives as
 * "ai_image_url") shown at the watch's size; generateDialFile draws the designed dial into the
 * picture the watch family builds its dial file from.
 */
class CustomDialActivity : BaseActivity() {

    var wallpaperUrl: String? = null

    /** The saved design being edited ("dial_design_dial_id" from my designs), -1 while a new one has no id. */
    var dialId: Long = -1L

    /** The designer's confirm dialog, and what its OK runs before it closes (CustomDialClickListener). */
    lateinit var dialog: CommonDialog
    var dismissAction: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.activity_custom_dial

    override fun initView() {
        initToolbar(getString(R.string.my_custom_watchface), true)
        paintThemePage(findViewById(R.id.ll_custom_dial_bgk))
        // the dial has the watch's shape at 1.5 times its screen, the size the wallpaper is scaled to (WallpaperFragment)
        ZdDialInfo().queryFirst()?.takeIf { it.dialWidth > 0 }?.let { info ->
            findViewById<View>(R.id.rl_dial_design_main).layoutParams.apply { width = (info.dialWidth * 1.5).toInt(); height = (info.dialHeight * 1.5).toInt() }
        }
        dialId = intent.getLongExtra("dial_design_dial_id", -1L)
        dialog = getDialog(this, getString(R.string.my_custom_watchface), "")
        dialog.setOnClickBottomListener(CustomDialClickListener(this))
        wallpaperUrl = intent.getStringExtra("ai_image_url")
        if (!wallpaperUrl.isNullOrEmpty()) {
            Glide.with(this).asBitmap().load(wallpaperUrl).into(DialBackgroundTarget(this))
        }
        findViewById<ThemeTextView>(R.id.bt_dial_design_push).setOnClickListener { confirmSend() }
        findViewById<View>(R.id.img_dial_design_wallpaper).setOnClickListener { showPage(WallpaperFragment(this)) }
        elementFragment = ElementFragment(this)
        supportFragmentManager.beginTransaction().replace(R.id.dial_design_element_select, elementFragment).commitNow()
    }

    /** A saved design opened for editing: its wallpaper, scale, hands and elements back on the dial. */
    override fun initInfo() {
        if (dialId == -1L) return
        val dial = ZdDialModel().queryFirst(DialIdFirstQuery(this)) ?: return
        dial.backgroundImgPath?.let { BitmapFactory.decodeFile(it) }?.let { setBackgroundBitmap(it) }
        scaleColor = dial.dialScaleColor
        scaleBitmap = dial.dialScaleImgPath?.let { BitmapFactory.decodeFile(it) }
        applyScale()
        pointerSerial = dial.dialPointerSerial
        pointerSecondColor = dial.dialPointerSecondColor
        hourPointerBitmap = dial.dialHourPointerImgPath?.let { BitmapFactory.decodeFile(it) }
        secondPointerBitmap = dial.dialSecondPointerImgPath?.let { BitmapFactory.decodeFile(it) }
        applyPointers()
        ZdDialElementModel().query(DialQuery(dialId)).forEach { element ->
            val orientation = if (element.direction == 1) Orientation.Vertical else Orientation.Horizontal
            val view = when (element.type) {
                DialElement.NUMBER.ordinal -> DialTimeView(this).apply { text = element.textContent }
                DialElement.CUSTOM_TEXT.ordinal -> DialTextView(this).apply { setText(element.textContent ?: "") }
                else -> DialElementView(this).apply { setElementType(DialElement.values()[element.type]) }
            }
            addChildView(view)
            when (view) {
                is DialTimeView -> view.apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, element.textSize.toFloat()); setTintColor(element.textColor); setDirection(orientation) }
                is DialTextView -> view.apply { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.textSize.toFloat()); setFontColor(element.textColor) }
                is DialElementView -> view.apply { setFontColor(element.textColor); setDirection(orientation) }
            }
            view.doOnLayout { it.x = element.inParentX.toFloat(); it.y = element.inParentY.toFloat() }
            elementFragment.elementViews[element.type] = view
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /**
     * Draws the dial as it is shown into a picture of the watch's preview size (the view's own
     * size when the watch gave none) and writes it to the dial folder; returns the file. The
     * picture has no alpha, so it decodes to the two bytes a pixel (RGB565) the dial file takes.
     */
    fun generateDialFile(): File {
        val dialView = findViewById<View>(R.id.rl_dial_design_main)
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        val width = deviceInfo.previewWidth ?: dialView.width.coerceAtLeast(1)
        val height = deviceInfo.previewHigh ?: dialView.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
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

    /** The dial's wallpaper (a picked photo scaled to the dial, or a generated image). */
    fun setBackgroundBitmap(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        dialView.backgroundDrawable = BitmapDrawable(resources, bitmap)
        dialView.invalidate()
    }

    /** Opens one designer page (wallpaper, pointer, elements ...) over the preview. */
    fun showPage(fragment: Fragment) {
        findViewById<View>(R.id.fl_dial_design_page).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.fl_dial_design_page, fragment).commitNow()
    }

    /** Page 5 is the preview itself: the open page closes. */
    fun switchPage(page: Int) {
        if (page == 5) {
            supportFragmentManager.findFragmentById(R.id.fl_dial_design_page)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
            findViewById<View>(R.id.fl_dial_design_page).visibility = View.GONE
        }
    }

    /**
     * Generates the picture of the design saved under dialId; an OPLAYER watch is told the design's
     * id, then the watch family builds its dial file from the picture, with the time where the
     * time element stands (DeviceManager2.sendDialPicture).
     */
    fun generateDialFile(dialId: Long): File {
        this.dialId = dialId
        val file = generateDialFile()
        saveDesign(file)
        (DeviceManager2.getInstance().currentManager as? BleManager)?.sendDialId(dialId)
        val time = (0 until dialView.childCount).map { dialView.getChildAt(it) }.filterIsInstance<DialTimeView>().firstOrNull()
        DeviceManager2.getInstance().sendDialPicture(file.absolutePath, time?.direction ?: 0)
        return file
    }

    /** The designer's dial (wallpaper, scale, hands and the element views on it). */
    val dialView: CustomDialView2 get() = findViewById(R.id.custom_dial_view)

    /** The element menu under the dial. */
    lateinit var elementFragment: ElementFragment

    /** The element placed or touched last: the one the element pages change. */
    val currentElementView: View? get() = dialView.currentView()

    /** The wallpaper as chosen (setBackgroundBitmap puts it on the dial too). */
    @set:JvmName("putBackgroundBitmap")
    var backgroundBitmap: Bitmap? = null
    var scaleBitmap: Bitmap? = null
    var hourPointerBitmap: Bitmap? = null
    var secondPointerBitmap: Bitmap? = null

    /** The chosen pointer style (1-based) and scale style (0-based); -1 while none is chosen. */
    var pointerSerial = -1
    var scaleSerial = -1

    /** Tints of the second hand and of the scale; 0 keeps the art's own colour. */
    var pointerSecondColor = 0
    var scaleColor = 0

    /** Asks before the design is saved and its file sent to the watch (DialConfirmListener). */
    fun confirmSend() {
        val confirm = getDialog(this, getString(R.string.my_custom_watchface), "")
        setDiologColor(confirm)
        confirm.setOnClickBottomListener(DialConfirmListener(confirm, this))
        confirm.show()
    }

    /**
     * Opens the page an element of the menu asks for: 0 wallpaper, 1 scale, 2 pointer; for the
     * elements placed on the dial, 3 the colour page of a watch without hands, 4 the direction,
     * size and colour page (the panels the element's kind has).
     */
    fun showElementPage(page: Int, model: ElementImageModel) {
        when (page) {
            0 -> showPage(WallpaperFragment(this))
            1 -> showPage(ScaleFragment(this))
            2 -> showPage(PointerFragment(this))
            3 -> showPage(NumberFragment(this))
            else -> {
                val directionFragment = DirectionFragment()
                directionFragment.onStepChanged = ColorChangeHandler(this)
                directionFragment.onScaleChanged = TextSizeChangeHandler(this)
                directionFragment.onDirectionChanged = DirectionChangeHandler(this)
                directionFragment.onTextChanged = TextContentChangeHandler(this)
                showPage(directionFragment)
                val type = model.elementType
                directionFragment.setDirectionPanelVisible(type != DialElement.CUSTOM_TEXT)
                directionFragment.setScalePanelVisible(type == DialElement.NUMBER || type == DialElement.CUSTOM_TEXT)
                directionFragment.setColorPanelVisible(true)
                directionFragment.requireView().findViewById<View>(R.id.et_dial_design_text).visibility =
                    if (type == DialElement.CUSTOM_TEXT) View.VISIBLE else View.GONE
            }
        }
    }

    /** Puts an element view on the dial (centred) and makes it the current one. */
    fun addChildView(view: View) {
        when (view) {
            is DialTimeView -> {
                if (view.text.isNullOrEmpty()) view.text = "10:08"
                view.textSize = 30f
                view.onTimeClick = TimeViewClickHandler(dialView)
                view.onSizeChange = ChildViewSizeUpdater(dialView, view)
            }
            is DialElementView -> {
                view.onElementClick = ElementViewClickHandler(dialView)
                view.onSizeChange = ChildViewSizeUpdater(dialView, view)
            }
            is DialTextView -> {
                view.onTextClick = TextViewClickHandler(dialView)
                view.onSizeChange = ChildViewSizeUpdater(dialView, view)
            }
        }
        dialView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        dialView.lastView = view
    }

    fun removeChildView(view: View) {
        dialView.removeView(view)
    }

    /** The picture of one piece of designer art (a pointer or scale style); null for none. */
    fun decodeArt(resId: Int): Bitmap? = if (resId == 0) null else BitmapFactory.decodeResource(resources, resId)

    /** Draws the chosen hands on the dial, the second hand in its tint. */
    fun applyPointers() {
        dialView.hourPointerDrawable = hourPointerBitmap?.let { BitmapDrawable(resources, it) }
        dialView.secondPointerDrawable = secondPointerBitmap?.let { BitmapDrawable(resources, it) }
            ?.apply { if (pointerSecondColor != 0) setTint(pointerSecondColor) }
        dialView.invalidate()
    }

    /** Draws the chosen scale on the dial in its tint. */
    fun applyScale() {
        dialView.scaleDrawable = scaleBitmap?.let { BitmapDrawable(resources, it) }
            ?.apply { if (scaleColor != 0) setTint(scaleColor) }
        dialView.invalidate()
    }

    /**
     * Stores the design under dialId for this watch: the dial (its preview, wallpaper, scale and
     * hands as pictures in the dial folder, the hands' style and tints) and each element on it
     * (kind, direction, place, text, colour, size), replacing what was stored under that id.
     */
    private fun saveDesign(preview: File) {
        val mac = UserDataStore.getInstance().getDeviceInfo().bleAddress
        fun picture(bitmap: Bitmap?, name: String): String? = bitmap?.let {
            val file = File(StoragePaths.dialDirectory, "dial_${dialId}_$name.png")
            FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
            file.absolutePath
        }
        ZdDialModel(dialId, mac, preview.copyTo(File(StoragePaths.dialDirectory, "dial_${dialId}_preview.png"), true).absolutePath, picture(backgroundBitmap, "bg"), picture(scaleBitmap, "scale"),
            pointerSecondColor, scaleColor, picture(hourPointerBitmap, "hour"), picture(secondPointerBitmap, "second"),
            pointerSerial).save()
        ZdDialElementModel().delete(DialQuery(dialId))
        val elements = (0 until dialView.childCount).map { dialView.getChildAt(it) }.mapNotNull { view ->
            when (view) {
                is DialTimeView -> ZdDialElementModel(dialId, mac, DialElement.NUMBER.ordinal,
                    if (view.text.contains("\n")) 1 else 0, view.x.toInt(), view.y.toInt(), view.text.toString(),
                    view.currentTextColor, view.textSize.toInt())
                is DialElementView -> ZdDialElementModel(dialId, mac, view.elementType.ordinal,
                    if (view.orientation == LinearLayout.VERTICAL) 1 else 0, view.x.toInt(), view.y.toInt(),
                    view.textView.text.toString(), view.fontColor, view.textView.textSize.toInt())
                is DialTextView -> ZdDialElementModel(dialId, mac, DialElement.CUSTOM_TEXT.ordinal, 0,
                    view.x.toInt(), view.y.toInt(), view.textView.text.toString(), view.textView.currentTextColor,
                    view.textView.textSize.toInt())
                else -> null
            }
        }
        if (elements.isNotEmpty()) Realm.getDefaultInstance().transaction(SaveAllRealmTransaction(elements))
        AppLogger.log("custom dial $dialId saved with ${elements.size} elements")
    }
}
