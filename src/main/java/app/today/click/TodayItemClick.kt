/*
 * Routes taps on the Today card list by the adapter's view type. The sport card opens sport
 * selection or sport details, the ECG card opens its detail screen, and type 15 opens the
 * physiology calendar. Every other type opens DetailsActivity with TodayDataType set to that type.
 * Data reaches the next screen as sticky MessageEvents on EventBus, so the started screen can read
 * them once it registers.
 */
package app.today.click

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.function.details.DetailsActivity
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity
import com.dradanor.orunningplus.function.main.today.TodayFragment
import com.dradanor.orunningplus.function.zennoVia.CalenderPhysiologyActivity
import app.event.MessageEvent
import app.util.AppLogger
import app.data.realmdate.TodayData
import org.greenrobot.eventbus.EventBus

class TodayItemClick(val mFragment: TodayFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemViewType: Int = adapter.getItemViewType(position)
        when (itemViewType) {
            // Sport card: on DEVICE_YC devices it always opens sport model selection, whatever the
            // card holds.
            3 -> {
                if(mFragment.deviceType == "DEVICE_YC"){
                    mFragment.startTo(Intent(mFragment.activity, SportSelectModelActivity::class.java))
                }else{
                    AppLogger.logger.log("多布局识别:   3")
                    val todayData: TodayData = adapter.data[position] as TodayData
                    // A null itemData casts to null, but a non-null value that is not a SportBean
                    // would still throw.
                    val data: SportBean? = todayData.itemData as SportBean?

                    if (data != null) {
                        // Sticky, so SportDetailsActivity receives the bean when it registers,
                        // even though the post comes before the start.
                        EventBus.getDefault().postSticky(MessageEvent("SPORT_DATE", null, data))
                        mFragment.startTo(SportDetailsActivity::class.java)
                    } else {
                        // Plain post, not sticky: with no sport bean nothing is opened and only
                        // current subscribers receive it.
                        EventBus.getDefault().post(MessageEvent("sport_date_null"))
                    }
                }
            }
            10 -> {
                val todayData = adapter.data[position] as TodayData
                // itemData must be a non-null ECGBean here, because a null value or any other type
                // throws.
                val ecgBean = todayData.itemData as ECGBean

                // The detail screen is started first; the ECG event is sticky, so it gets it when it registers.
                mFragment.startTo(EcgDetailsActivity::class.java)

                EventBus.getDefault().postSticky(MessageEvent("ECG_DETAIL_DATA",ecgBean))
            }
            8 -> {
                AppLogger.logger.log("layout type is bo")
                // Type 8, like types 9, 5 and 18, does the same as the else branch apart from its
                // log line.
                val it = Intent(mFragment.activity, DetailsActivity::class.java)
                it.putExtra("TodayDataType", 8)
                mFragment.startTo(it)
                // EventBus keeps one sticky event per class, so this MessageEvent replaces any
                // earlier sticky MessageEvent, such as a SPORT_DATE or ECG_DETAIL_DATA one.
                EventBus.getDefault().postSticky(MessageEvent("TodayDate", mFragment.selectedDate))
            }
            9 -> {
                AppLogger.logger.log("layout type is bo")
                val it = Intent(mFragment.activity, DetailsActivity::class.java)
                it.putExtra("TodayDataType", 9)
                mFragment.startTo(it)
                EventBus.getDefault().postSticky(MessageEvent("TodayDate", mFragment.selectedDate))
            }
            5 -> {
                AppLogger.logger.log("layout type is temp")
                val it = Intent(mFragment.activity, DetailsActivity::class.java)
                it.putExtra("TodayDataType", 5)
                mFragment.startTo(it)
                EventBus.getDefault().postSticky(MessageEvent("TodayDate", mFragment.selectedDate))
            }
            15 -> {
                // No extra and no event: the physiology calendar gets no selected date from here.
                mFragment.startTo(CalenderPhysiologyActivity::class.java)
            }
            18 -> {
                AppLogger.logger.log("layout type is BloodGlucose")
                val it = Intent(mFragment.activity, DetailsActivity::class.java)
                it.putExtra("TodayDataType", 18)
                mFragment.startTo(it)
                EventBus.getDefault().postSticky(MessageEvent("TodayDate", mFragment.selectedDate))
            }
            else -> {
                val it = Intent(mFragment.activity, DetailsActivity::class.java)
                // The view type itself serves as the detail kind, for example 5 for the card that
                // logs as temp.
                it.putExtra("TodayDataType", itemViewType)
                mFragment.startTo(it)
                EventBus.getDefault().postSticky(MessageEvent("TodayDate", mFragment.selectedDate))
            }
        }
    }
}
