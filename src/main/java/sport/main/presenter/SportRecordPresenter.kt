/*
 * Loads stored SportBean records from Realm for the sport screen, newest date first, and pushes
 * them to an attached SportView. showDateData limits records to one month and, optionally, one
 * model. It sums time, distance and calories, counts the records and the distinct days, then fills
 * the detail panel and the list. showDateEmpty fetches every record of the device for the page
 * list. Results appear only after attachView, because both methods skip a null view.
 */
package sport.main.presenter

import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.SportBean
import com.vicpin.krealmextensions.querySorted
import app.data.realmdate.DatePresenterView
import app.data.realmdate.SportView
import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.PaceFormatter
import app.util.date.DateUtil
import io.realm.Sort
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.HashSet
import java.util.Locale

class SportRecordPresenter : DatePresenterView {


    /**
     * Null until attachView and again after detachView; queries still run then, but nothing is
     * shown.
     */
    var view: SportView? = null

    override fun showDateData(date: Date, type: Int) {
        AppLogger.log("查询运动 date $date  type  $type")
        // Address taken from the stored device info and matched against each record's macAddress.
        val localMac = UserDataStore.getInstance().deviceInfo.bleAddress
        // Without a connection the locally stored records are still queried and shown in both
        // the detail and the list panel.
        if (!DeviceManager2.getInstance().isConnected()) {
            AppLogger.log("查询运动 not connected, local records")
        }
        // records of this device in the month, or records without a device address
        val sportRecords: List<SportBean> = SportBean().querySorted("date", Sort.DESCENDING) {
            // The year, month and model checks repeat on both sides of or(), so a change on one
            // side must be mirrored. Type 0 leaves "model" out of both.
            if (type != 0) {
                equalTo("model", type)
            }
            equalTo("year", DateUtil.getYear(date))
            equalTo("month", DateUtil.getMonth(date))
            equalTo("macAddress", localMac)
            or()
            if (type != 0) {
                equalTo("model", type)
            }
            equalTo("year", DateUtil.getYear(date))
            equalTo("month", DateUtil.getMonth(date))
            equalTo("macAddress", "")
        }
        AppLogger.log("查询运动  ${sportRecords.size} ")
        //运动总时间
        var sportTime: Long = 0
        //运动次数
        val sportTimes = sportRecords.size
        var sportDistance = 0f
        //消耗热量
        var sportCalories = 0f
        // Holds distinct day values. Since all records share one month, three records on days 5, 5
        // and 12 count as 2 days.
        val days = HashSet<Any>()
        for (sport in sportRecords) {
            AppLogger.log("查询运动 sport = $sport ")
            sportTime += sport.sportTime
            sportDistance += sport.distance
            sportCalories += sport.calories
            days.add(sport.day)
        }
        //运动天数
        val dayTimes = days.size
        val context = OSportApplication.getContext()
        //总距离
        val totalDistance = "${context.resources.getString(R.string.sport_total)} ${PaceFormatter.formatDistance(sportDistance)} ${PaceFormatter.getDistanceUnit()}"



        // Time is divided by 60 with integer division, so 150 becomes "2". Calories keep two
        // decimals with a dot, so 123.456 becomes "123.46".
        view?.let {
            val format = DecimalFormat("0.00")
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.decimalSeparator = '.'
            format.decimalFormatSymbols = symbols

            //详情面板
            it.showSportDetail( (sportTime/ 60).toString(),totalDistance, sportTimes.toString(), dayTimes.toString(),  format.format(sportCalories.toDouble()))
        }
        view?.let {
            //列表面板
            it.showSports(sportRecords)
        }

    }


    override fun showDateEmpty() {
        val localMac = UserDataStore.getInstance().deviceInfo.bleAddress
        // No date or model filter here: every record of this device, or with an empty address, is
        // listed.
        val sportRecords: List<SportBean> = SportBean().querySorted("date", Sort.DESCENDING) {
            equalTo("macAddress", localMac)
            or()
            equalTo("macAddress", "")
        }
        view?.let {
            //列表面板
            it.showSportPage(sportRecords)
        }

    }

    override fun attachView(mRootView: SportView) {
        this.view = mRootView
    }

    /**
     * Called when the view goes away, so the presenter no longer refers to it.
     */
    override fun detachView() {
        this.view = null
    }
}
