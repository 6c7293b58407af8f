/*
 * Builds the list of dial design items shown in the picker. For an existing dial, it loads the
 * saved custom dial of the connected device by MAC address and dialId, decodes its background
 * file, maps stored element indices to data elements, and adds that one entity six times. For a
 * new dial, it creates six distinct pointer-dial entities with a default tint and no background.
 * Results accumulate in dialItems, which getItemData returns and getDialItems exposes.
 */
package app.dial.design

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import app.device.sync.MacAddressQuery
import app.util.AppLogger
import app.util.FileUtils
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.ZdDialCustomEntity
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity
import com.dradanor.orunningplus.view.DialCustomView
import com.vicpin.krealmextensions.query
import app.util.AppUtils

/**
 * A dialId of 0 means a new dial; any other value selects a stored custom dial.
 */
class DialDesignPresenter(mView: DialDesignView, private val dialId: Long) : DialDesignDataSource {
    private val view: DialDesignView = mView
    /**
     * Shared result list. getItemData appends to it and returns the same instance, and
     * getDialItems returns it without copying, so callers see later changes.
     */
    private val dialItems = mutableListOf<DialDesignEntity>()

    /**
     * Registers itself on the view. mView must be a DialDesignActivity, or the cast throws
     * ClassCastException during construction.
     */
    init {
        (mView as DialDesignActivity).setPresenter(this)
    }

    override fun getDialItems(): MutableList<DialDesignEntity> = dialItems

    override fun getItemData(): MutableList<DialDesignEntity> {
        // When the id is 0, the local dialId shadows the property with a time-derived value. For
        // example, 160 seconds shifted right by 4 gives 10, and OR 0x80000000 gives 2147483658,
        // which sets bit 31 while the Long stays positive.
        val isNewDial = dialId == 0L
        // a new dial gets an id derived from the current time with the high bit set
        val dialId = if (isNewDial) {
            (System.currentTimeMillis() / 1000 shr 4) or 0x80000000L
        } else {
            this.dialId
        }
        val context = OSportApplication.getAppContext()
        // Default tint for the hand, number and element colours of new-dial items.
        val dialColor: Int = ContextCompat.getColor(context, R.color.dial_design_no)
        // This is never assigned in this method, so new-dial items get a null background.
        var dialPreviewBitmap: Bitmap? = null
        // newId becomes the dataId of each new-dial item.
        val newId: Long = ZdDialCustomEntity().incrementaID()
        if (!isNewDial) {
            // Loads the custom dials saved for the current device's BLE address. find then takes
            // the first with a matching dialId; if there is none, nothing is added and the list
            // comes back unchanged.
            val entity = ZdDialCustomEntity().query(MacAddressQuery(AppUtils.getBleAddress2()))
            AppLogger.logger.log("保存的壁纸信息：$entity")
            val userDialEntity = entity.find { it.dialId == dialId }
            if (userDialEntity != null) {
                var dialBgBitmap: Bitmap? = null
                val dataId: Long = userDialEntity.id
                AppLogger.logger.log("背景地址：${userDialEntity.dialBgImg}")
                // The background is decoded only when the stored path exists; otherwise bgBitmap
                // stays null.
                if (FileUtils.isFileExists(userDialEntity.dialBgImg)) {
                    dialBgBitmap = BitmapFactory.decodeFile(userDialEntity.dialBgImg)
                }
                val dialDesignEntity = DialDesignEntity(dataId = dataId, dialId = dialId)
                dialDesignEntity.isPointer = userDialEntity.isPointer
                dialDesignEntity.bgBitmap = dialBgBitmap
                // The stored count belongs to the dial's own mode, and the other mode's count is
                // fixed at 3. A pointer dial with 5 elements gets pointer count 5 and number count
                // 3.
                dialDesignEntity.dialPointerElementCount = if (userDialEntity.isPointer) {
                    userDialEntity.dialElementsCount
                } else {
                    3
                }
                dialDesignEntity.dialNumberElementCount = if (userDialEntity.isPointer) {
                    3
                } else userDialEntity.dialElementsCount

                dialDesignEntity.dialNumberSerial = if (userDialEntity.isPointer) {
                    3
                } else userDialEntity.dialElementsCount

                // Series and colours are copied as stored. dialScaleColor is not set here and
                // keeps its default of 0.
                dialDesignEntity.dialScaleSerial = userDialEntity.dialScaleSerialImg
                dialDesignEntity.dialPointerSerial = userDialEntity.dialPointerSerialImg
                dialDesignEntity.dialPinterTintColor = userDialEntity.dialPointerSecondColor
                dialDesignEntity.dialNumberTintColor = userDialEntity.dialNumberColor
                dialDesignEntity.dialElementTintColor = userDialEntity.dialElementsTextColor
                val dialElements = mutableListOf<DialElementInfo>()
                // Each stored entry is an index into the fixed order STEP, HEART_RATE, DISTANCE,
                // CALORIES, DATE, WEATHER, ELECTRICITY. For example, entries 0 and 4 select STEP
                // and DATE.
                for (dialElement in userDialEntity.dialElements) {
                    // The list is rebuilt for each entry, so every selected item is a fresh object
                    // even when an index repeats.
                    val dialElementInfos = listOf(DialElementInfo(selected = false, element = DialCustomView.Element.STEP,
                            name = ResourceHelper.instance.getString(R.string.welcome_setmysetp_title)),//步数
                            DialElementInfo(selected = false, element = DialCustomView.Element.HEART_RATE,
                                    name = ResourceHelper.instance.getString(R.string.manage_hr)),//心率
                            DialElementInfo(selected = false, element = DialCustomView.Element.DISTANCE,
                                    name = ResourceHelper.instance.getString(R.string.manage_distance)),//距离
                            DialElementInfo(selected = false, element = DialCustomView.Element.CALORIES,
                                    name = ResourceHelper.instance.getString(R.string.sport_detail_calories)),//卡路里
                            DialElementInfo(selected = false, element = DialCustomView.Element.DATE,
                                    name = ResourceHelper.instance.getString(R.string.sport_chart_time)),//时间
                            DialElementInfo(selected = false, element = DialCustomView.Element.WEATHER,
                                    name = ResourceHelper.instance.getString(R.string.settings_weather)),//天气
                            DialElementInfo(selected = false, element = DialCustomView.Element.ELECTRICITY,
                                    name = ResourceHelper.instance.getString(R.string.watchface_electric_quantity))//电量
                    )
                    // Indices outside 0..6 are skipped. If none is valid, dialElementList keeps
                    // its empty default.
                    if (dialElement >= 0 && dialElement < dialElementInfos.size) {
                        val item = dialElementInfos[dialElement]
                        item.selected = true
                        dialElements.add(item)
                        dialDesignEntity.dialElementList = dialElements
                    }
                }
                // The same entity instance fills all six slots, so a change to one item's fields
                // shows at every position.
                for (pos in 0 until 6) {
                    dialItems.add(dialDesignEntity)
                }
            }
        } else {
            // New dials get six separate entities whose dialPointerElementCount runs 0..5 in slot
            // order.
            for (pos in 0 until 6) {
                val dialEmptyDesignEntity = DialDesignEntity(dataId = newId, dialId = dialId)
                dialEmptyDesignEntity.dialPointerElementCount = pos
                dialEmptyDesignEntity.isPointer = true
                dialEmptyDesignEntity.bgBitmap = dialPreviewBitmap
                dialEmptyDesignEntity.dialPinterTintColor = dialColor
                dialEmptyDesignEntity.dialNumberTintColor = dialColor
                dialEmptyDesignEntity.dialElementTintColor = dialColor
                dialItems.add(dialEmptyDesignEntity)
            }
        }
        // Returns the shared list, which may be empty when no stored dial matched.
        return dialItems
    }

    override fun onDestroy() {

    }
}
