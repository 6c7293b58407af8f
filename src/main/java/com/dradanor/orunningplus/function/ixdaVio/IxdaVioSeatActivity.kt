/*
 * Shows the sports seats the band reports and keeps them sorted by id. On each resume it queues an
 * info request over BLE (only for the DEVICE_OPLAYER type), shows a progress dialog and arms an 18
 * second timeout on a main-thread handler. The reply arrives as an EventBus message on the main
 * thread, and onGetEvent rebuilds seatList and seatIdList from it. It then sorts seatList, hands
 * it to the adapter, closes the dialog and cancels the timeout. progressDialog stays null until
 * initView builds it, and while it is null both the show and the dismiss are skipped.
 */
package com.dradanor.orunningplus.function.ixdaVio

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.SportSeatBean
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.CustomProgressDialog
import com.dradanor.orunningplus.view.them.ToolbarTextView
import app.util.AppCustomConfig
import app.util.AppLogger
import app.event.MessageEvent
import app.ixdavio.DismissDialogTask
import app.ixdavio.SeatItemChildClickListener
import app.device.sync.UserDataStore
import app.device.sync.BleManager
import app.band.model.ContactList
import app.bluetooth.manager.CommandManager
import kotlinx.android.synthetic.main.activity_sport_push_seat.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IxdaVioSeatActivity : BaseActivity() {
    companion object {
        const val zeroValue = 0
    }

    private var adapter: IxdaVioSeatAdapter? = null
    var progressDialog: CustomProgressDialog? = null
    var confirmDialog: CommonDialog? = null
    /**
     * Read once when the activity is constructed, and every later check compares this snapshot
     * with DEVICE_OPLAYER.
     */
    private val deviceType = UserDataStore.getInstance().deviceInfo.deviceType
    /**
     * The adapter is built on this same list object, so in-place reorders here change what the
     * adapter holds; after sorting it runs from lowest id to highest, with the 9999 entries last.
     */
    val seatList: ArrayList<SportSeatBean> = arrayListOf()
    /**
     * Holds ids in the order the device sent them, without the 9999 entries padded in for missing
     * contacts; it is never sorted.
     */
    val seatIdList: ArrayList<Int> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_sport_push_seat
    }

    override fun initData() {
        registerEventBus(this)
    }

    override fun initInfo() {
    }

    override fun initView() {
        initToolbar(getString(R.string.sports_push), true)
        val DefaultColors = ContextCompat.getColor(this, R.color.white)
        if(themeColor?.globalTextColor != null) {
            // Toolbar colors are skipped only when a custom theme is active and its name is white,
            // while the back icon check below skips on the name alone.
            if (!(AppCustomConfig.getInstance().isThemeColorCustom() && (themeColor?.themeName) == "white")) {
              // An empty color string falls back to the white resource color; any other text goes
              // through Color.parseColor, which throws IllegalArgumentException on text it cannot
              // parse.
              findViewById<RelativeLayout>(R.id.toolbar).setBackgroundColor(
                  if((themeColor?.navBackColor) == "" && TextUtils.isEmpty((themeColor?.navBackColor))) DefaultColors else Color.parseColor((themeColor?.navBackColor)) )
                findViewById<ToolbarTextView>(R.id.toolbar_title).setTextColor(
                    if((themeColor?.navTextColor) == "" && TextUtils.isEmpty((themeColor?.navTextColor))) DefaultColors else Color.parseColor((themeColor?.navTextColor)) )
              }
          }

        if(themeColor?.navImageColor != null) {
            if ((themeColor?.themeName) != "white") {
                findViewById<ImageView>(R.id.iv_back).setColorFilter(
                    if((themeColor?.navImageColor) == "" && TextUtils.isEmpty((themeColor?.navImageColor))) DefaultColors else Color.parseColor((themeColor?.navImageColor)) )
            }
        }

        if(themeColor?.themeName != null) {
            // Exactly two entries give a left-to-right gradient; any other count uses the first
            // entry as a flat color.
            if((themeColor?.backGroundColorLists)?.size ==  2) {
                val gradientDrawable =  GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        if(backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) DefaultColors else Color.parseColor(backGroundColorLists?.get(0)),
                        if(backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(backGroundColorLists?.get(1))) DefaultColors else Color.parseColor(backGroundColorLists?.get(1)),
                    )
                )

                findViewById<LinearLayout>(R.id.ll_sport_push_seat_bgk).background = gradientDrawable
            } else {
                findViewById<LinearLayout>(R.id.ll_sport_push_seat_bgk).setBackgroundColor(if(backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) DefaultColors else Color.parseColor(backGroundColorLists?.get(0)))
            }
        }

        progressDialog = CustomProgressDialog(this)
        confirmDialog = getDialog(this, OSportApplication.getContext().resources.getString(
            R.string.reminder), OSportApplication.getContext().resources.getString(
            R.string.delete_sport_push_tip))
            .setNegtiveText(OSportApplication.getContext().resources.getString(R.string.button_cancel))
            .setPositiveText(OSportApplication.getContext().resources.getString(R.string.ok))
        // Only DEVICE_OPLAYER gets an adapter; for other types adapter stays null and every
        // adapter?. call in onGetEvent does nothing.
        if (deviceType == "DEVICE_OPLAYER") {
            adapter = IxdaVioSeatAdapter(R.layout.item_sport_push_seat, seatList as MutableList<Any>)
            // A span count of one makes the grid a single column.
            sport_type_rv.layoutManager = GridLayoutManager(this, 1)
            adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter?.setOnItemChildClickListener(SeatItemChildClickListener(this))
            sport_type_rv.adapter = adapter
            // With no item animator, RecyclerView runs no add, remove or change animations when
            // setList replaces the rows.
            sport_type_rv.itemAnimator = null
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "sport_push_info") {
            // The sender must attach a IxdaVioBean to this message type. Any other type throws
            // on the cast.
            val response = event.message as ContactList
            seatList.clear()
            seatIdList.clear()
            // count can exceed contacts.size, and the extra slots are padded with 9999; non-zero
            // values keep only their low eight bits. Example: count 4, contacts [3, 0, -56] gives
            // ids 3, 9999, 200, 9999 and seatIdList [3, 9999, 200]; after sorting, seatList runs
            // 3, 200, 9999, 9999.
            for (i in 0 until response.count) {
                val tem = if (i < response.contacts.size) {
                    // an empty seat (0) is stored as 9999
                    val byte: Int =  if(response.contacts[i].compareTo(0) ==0) 9999 else response.contacts[i].toInt() and 0xFF
                    seatIdList.add(byte)
                    SportSeatBean(byte, "", "", "")
                } else {
                    SportSeatBean(9999)
                }
                AppLogger.info("运动排序：添加 $tem")
                seatList.add(tem)
            }

            var nn=0
            // sortedBy builds a new list first, so writing its items back over seatList by index
            // cannot disturb the iteration; the sort is stable, so equal ids keep device order.
            for (af in seatList.sortedBy { it.id }) {
                seatList[nn] = af
                nn++
            }
            AppLogger.info("运动排序：$seatList")

            adapter?.setList(seatList)
            AppLogger.info("IxdaVioSeatActivity 返回SPORT_PUSH_INFO：$response")
            // Removing the pending timeout here means a reply that arrives before the 18 seconds
            // are up stops the timeout task from running.
            progressDialog?.let {
                progressDialog?.dismiss()
                handler.removeCallbacks(timeoutTask)
            }

        } else if (event.messageType == "sport_push_delete") {
            val result = event.message as Boolean
            if (result) {
                // The delete result carries no list, so this only re-sorts and redraws whatever
                // seatList holds at that moment.
                var nn=0
                for (af in seatList.sortedBy { it.id }) {
                    seatList[nn] = af
                    nn++
                }
                adapter?.setList(seatList)
                AppLogger.info("运动排序：$seatList")
            } else {
                AppLogger.warn("运动删除失败！！！")
            }
        }
    }

    /**
     * Built on the main looper, so timeoutTask runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask: Runnable = DismissDialogTask(this)

    override fun onDestroy() {
        // The pending timeout is cancelled before the dialog is closed, so the timeout task cannot
        // run after the activity is destroyed.
        handler.removeCallbacks(timeoutTask)
        progressDialog?.dismiss()
        super.onDestroy()
        unregisterEventBus(this)
    }


    override fun onResume() {
        super.onResume()
        if (deviceType == "DEVICE_OPLAYER") {
            // The request is only queued here; the list is filled when a sport_push_info event
            // arrives.
            BleManager.instance.enqueueData(CommandManager.getInstance().getIxdaVioInfoData(2, -92))
        }
        progressDialog?.let {
            progressDialog?.show()
            // Every resume schedules a new 18 second timeout, and only a sport_push_info reply or
            // onDestroy removes it.
            handler.postDelayed(timeoutTask, 18 * 1000L)
        }
    }

    override fun onClick(v: View) {

    }
}
