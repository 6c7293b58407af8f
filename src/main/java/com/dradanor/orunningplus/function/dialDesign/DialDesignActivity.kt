package com.dradanor.orunningplus.function.dialDesign

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.sync.DeviceManager2
import app.device.sync.MacAddressQuery
import app.device.sync.UserDataStore
import app.dial.design.DialDesignDataSource
import app.dial.design.DialDesignEntity
import app.dial.design.DialDesignPresenter
import app.dial.design.DialDesignView
import app.dial.design.DialDesignViewProvider
import app.dial.design.DialElementInfo
import app.util.AppLogger
import app.util.AppUtils
import app.util.DownloadManager
import app.util.StoragePaths
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ZdDialCustomEntity
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.function.dialBg.DialBgActivity
import com.dradanor.orunningplus.view.DialCustomView
import com.dradanor.orunningplus.view.scrollPickerView.ScrollPickerView
import com.google.gson.Gson
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.realm.RealmList
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The legacy template designer: a picker of dial templates (pointer or number dial, by the
 * number of element slots), a background from the dial server's wallpapers (DialBgActivity), the
 * data elements to place; the push exports the shown dial's background, preview and element
 * coordinates at the watch's size, saves the design (ZdDialCustomEntity) and sends the watch the
 * dial file its family builds from the designed dial's picture. Extras: "dial_design_dial_id" (a
 * saved design to edit; 0 or none for a new one), "dial_position" (the slot it is made for) and
 * "dial_design_bg" (a background chosen on DialBgActivity before the designer opened).
 */
class DialDesignActivity : BaseActivity(), DialDesignView {

    private lateinit var presenter: DialDesignDataSource
    lateinit var picker: ScrollPickerView
    lateinit var elementAdapter: DialDesignElementAdapter

    /** The templates the picker shows. */
    var shownItems: List<DialDesignEntity> = emptyList()

    /** The data elements offered, in the order the saved design stores them (0 step .. 6 battery). */
    val elementChoices = mutableListOf<DialElementInfo>()

    /** The chosen background image file, if any. */
    var bgPath: String? = null

    fun setPresenter(presenter: DialDesignDataSource) {
        this.presenter = presenter
    }

    override fun getLayoutId(): Int = R.layout.activity_dial_design

    override fun initView() {
        initToolbar(getString(R.string.watchface_mydesign), true)
        DialDesignPresenter(this, intent.getLongExtra("dial_design_dial_id", 0L))
        picker = findViewById(R.id.scroll_picker_dial_design)
        picker.setViewProvider(DialDesignViewProvider())

        elementChoices.addAll(listOf(
            DialElementInfo(element = DialCustomView.Element.STEP, name = getString(R.string.welcome_setmysetp_title)),
            DialElementInfo(element = DialCustomView.Element.HEART_RATE, name = getString(R.string.manage_hr)),
            DialElementInfo(element = DialCustomView.Element.DISTANCE, name = getString(R.string.manage_distance)),
            DialElementInfo(element = DialCustomView.Element.CALORIES, name = getString(R.string.sport_detail_calories)),
            DialElementInfo(element = DialCustomView.Element.DATE, name = getString(R.string.sport_chart_time)),
            DialElementInfo(element = DialCustomView.Element.WEATHER, name = getString(R.string.settings_weather)),
            DialElementInfo(element = DialCustomView.Element.ELECTRICITY, name = getString(R.string.watchface_electric_quantity))
        ))
        elementAdapter = DialDesignElementAdapter(elementChoices)
        elementAdapter.setOnItemClickListener { _, _, position -> toggleElement(position) }
        val elementList = findViewById<RecyclerView>(R.id.rv_dial_design_item)
        elementList.layoutManager = GridLayoutManager(this, 4)
        elementList.adapter = elementAdapter

        findViewById<View>(R.id.img_dial_design_main_wallpaper).setOnClickListener(this)
        findViewById<View>(R.id.img_dial_design_main_pointer).setOnClickListener(this)
        findViewById<View>(R.id.img_dial_design_main_number).setOnClickListener(this)
        findViewById<View>(R.id.bt_dial_design_push).setOnClickListener(this)
    }

    override fun initInfo() {
    }

    override fun initData() {
        val saved = presenter.getItemData().firstOrNull()
        for (choice in elementChoices) {
            choice.selected = saved?.dialElementList?.any { it.element == choice.element } == true
        }
        elementAdapter.notifyDataSetChanged()
        showItems()
        // a saved design opens on its own element count and keeps its background
        val dialId = intent.getLongExtra("dial_design_dial_id", 0L)
        if (saved != null && dialId != 0L) {
            picker.setSelectedPosition(if (saved.isPointer) saved.dialPointerElementCount else saved.dialNumberElementCount)
            bgPath = ZdDialCustomEntity().query(MacAddressQuery(AppUtils.getBleAddress2()))
                    .find { it.dialId == dialId }?.dialBgImg
        }
        // opened by DialBgActivity with the wallpaper chosen there
        intent.getStringExtra("dial_design_bg")?.let { loadBackground(it) }
    }

    /** Pointer dials hold 0-4 elements (DialCustomView.setPointerDialElementCount), number dials 0-5. */
    private fun showItems() {
        val items = presenter.getDialItems()
        shownItems = if (items.firstOrNull()?.isPointer == true) items.take(5) else items
        picker.setData(shownItems)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_dial_design_main_wallpaper ->
                startActivityForResult(Intent(this, DialBgActivity::class.java), REQUEST_DIAL_BG)
            R.id.img_dial_design_main_pointer -> setPointer(true)
            R.id.img_dial_design_main_number -> setPointer(false)
            R.id.bt_dial_design_push -> exportDial()
        }
    }

    private fun setPointer(isPointer: Boolean) {
        presenter.getDialItems().forEach { it.isPointer = isPointer }
        showItems()
    }

    private fun toggleElement(position: Int) {
        elementChoices[position].selected = !elementChoices[position].selected
        val picked = elementChoices.filter { it.selected }
        presenter.getDialItems().forEach { it.dialElementList = picked }
        elementAdapter.notifyItemChanged(position)
        picker.refresh()
    }

    /** DialBgActivity hands the tapped wallpaper back with result 10 and "dial_design_bg". */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DIAL_BG && resultCode == 10) {
            loadBackground(data?.getStringExtra("dial_design_bg") ?: return)
        }
    }

    /** A chosen wallpaper (a file, or the server's address: downloaded first) becomes the background. */
    private fun loadBackground(background: String) {
        if (File(background).exists()) {
            setBackground(background)
        } else {
            val file = File(designDirectory(), "bg_" + DownloadManager.fileNameFor(background))
            DownloadManager.getInstance().download(background, file.path, object : DownloadManager.DownloadCallback {
                override fun onDownloadProgress(progress: Int) {
                }

                override fun onDownloadComplete() {
                    setBackground(file.path)
                }

                override fun onDownloadError(e: Exception, message: String) {
                    AppLogger.log("表盘背景下载失败 $message")
                    showToast(message)
                }
            })
        }
    }

    private fun setBackground(path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        bgPath = path
        presenter.getDialItems().forEach { it.bgBitmap = bitmap }
        picker.refresh()
    }

    /**
     * Exports the dial shown in the middle of the picker at the watch's size (ZdDialInfo; the
     * view's own size when the watch gave none): its background and preview images and the
     * element coordinates, written with the design to the DialDesign folder; saves the design and
     * sends the dial built from its preview to the watch. Returns the design file, or null while
     * nothing is laid out.
     */
    fun exportDial(): File? {
        val item = shownItems.getOrNull(picker.selectedPosition) ?: return null
        val dialView = picker.getSelectedView()?.findViewById<DialCustomView>(R.id.dcv_dial_design_item_icon)
                ?: return null
        val dialInfo = ZdDialInfo().queryFirst()
        val width = dialInfo?.dialWidth?.takeIf { it > 0 } ?: dialView.width
        val height = dialInfo?.dialHeight?.takeIf { it > 0 } ?: dialView.height
        val deviceInfo = UserDataStore.getInstance().getDeviceInfo()
        val previewWidth = deviceInfo.previewWidth ?: width
        val previewHeight = deviceInfo.previewHigh ?: height

        val dir = designDirectory()
        val backgroundFile = writePng(dialView.getDialBackground(width, height), File(dir, "${item.dialId}_background.png"))
        val previewFile = writePng(dialView.getDialPreview(previewWidth, previewHeight), File(dir, "${item.dialId}_preview.png"))
        val elements = dialView.getDialElementStateList(width, height)
        val designFile = File(dir, "${item.dialId}.json")
        designFile.writeText(Gson().toJson(mapOf(
                "dialId" to item.dialId,
                "isPointer" to item.isPointer,
                "width" to width,
                "height" to height,
                "background" to backgroundFile.absolutePath,
                "preview" to previewFile.absolutePath,
                "elements" to elements
        )))
        AppLogger.log("表盘设计文件 ${designFile.absolutePath}")

        val elementIndexes = RealmList<Int>()
        item.dialElementList.forEach { picked ->
            elementIndexes.add(elementChoices.indexOfFirst { it.element == picked.element })
        }
        ZdDialCustomEntity(
                id = item.dataId,
                macAddress = deviceInfo.bleAddress,
                dialId = item.dialId,
                screenType = dialInfo?.screenType ?: 0,
                dialPreViewImg = previewFile.absolutePath,
                dialElements = elementIndexes,
                dialElementsCount = picker.selectedPosition,
                dialElementsTextColor = item.dialElementTintColor,
                dialBgImg = bgPath,
                dialScaleSerialImg = item.dialScaleSerial,
                dialPointerSecondColor = item.dialPinterTintColor,
                dialNumberColor = item.dialNumberTintColor,
                dialPointerSerialImg = item.dialPointerSerial,
                dialDesignFilePath = designFile.absolutePath,
                isPointer = item.isPointer,
                index = intent.getIntExtra("dial_position", 0)
        ).save()
        // the watch family builds its dial file from the designed dial's picture (time at the top)
        DeviceManager2.getInstance().sendDialPicture(previewFile.absolutePath, 0)
        return designFile
    }

    private fun designDirectory(): File = File(StoragePaths.baseDir, "DialDesign").apply { mkdirs() }

    private fun writePng(bitmap: Bitmap, file: File): File {
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        file.writeBytes(png.toByteArray())
        return file
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) presenter.onDestroy()
    }

    companion object {
        const val REQUEST_DIAL_BG = 10
    }
}
