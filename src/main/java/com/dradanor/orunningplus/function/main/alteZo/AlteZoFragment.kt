/*
 * Shows the stored text reminders for a device, switching between an empty placeholder and a
 * RecyclerView, and lets the user add, delete, toggle or edit entries. A presenter is created
 * lazily by whichever of initInjector, lazyLoadData, onGetEvent or viewResume runs first. It loads
 * the data and calls back into showReminds, which replaces the fragment's list and hands it to the
 * adapter. Deleting or toggling a row rewrites the matching Realm record and asks BleManager to
 * send the alarms to the device. The fragment listens on EventBus from initView until
 * onDestroyView and reloads whenever an alarm-update message arrives.
 */
package com.dradanor.orunningplus.function.main.alteZo

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.RemindTextBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.save

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.event.MessageEvent
import app.device.sync.DeviceManager2
import app.device.sync.BleManager
import app.altezo.mvp.RemindListPresenter
import app.altezo.mvp.RemindListPresenterImpl
import app.altezo.mvp.RemindListView
import app.sport.core.function.main.remind.AddRemindClickListener
import app.sport.core.function.main.remind.BackClickListener
import app.sport.core.function.main.remind.EditClickListener
import app.altezo.ui.AlteZoItemClickListener

import kotlinx.android.synthetic.main.fragment_remind.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlteZoFragment : BaseFragment(), RemindListView {

    lateinit var mPresenter: RemindListPresenter
    lateinit var remindAdapter: AlteZoAdapter

    /**
     * Backing list for the adapter; the delete and switch listeners change it in place, so indexOf
     * and remove work on the same objects the rows show.
     */
    private var reminds: MutableList<RemindTextBean> = mutableListOf()

    private var initialized = false

    /** Edit mode (EditClickListener): rows show their delete icon and a tapped row opens in the editor. */
    var isEditable = false

    /**
     * Read once when the fragment instance is built, so the theme branches in initView use the
     * value from that moment.
     */
    private val themeColorCustom = AppCustomConfig.getInstance().isThemeColorCustom

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.fragment_remind

    /**
     * Empty input shows the placeholder and hides both the list and the edit button; otherwise the
     * reverse. The ?. calls skip views that are not yet inflated, and before initView has built
     * the adapter the new list is only stored, to be picked up when the adapter is created.
     */
    override fun showReminds(reminds: List<RemindTextBean>) {
        this.reminds = reminds.toMutableList()
        if (reminds.isEmpty()) {
            remind_null?.visibility = View.VISIBLE
            rv_remind?.visibility = View.GONE
            tv_edit?.visibility = View.GONE
        } else {
            remind_null?.visibility = View.GONE
            rv_remind?.visibility = View.VISIBLE
            tv_edit?.visibility = View.VISIBLE
        }

        if (this::remindAdapter.isInitialized) {
            remindAdapter.setNewData(this.reminds)
        }
    }


    /**
     * Opens the add screen only when size is below number and the device is connected. For
     * example, size 5 and number 6 with a connected device opens AddAlteZoActivity, and a
     * disconnected one gets a toast. Size 6 and number 6 shows the limit hint, where every '6'
     * character in the hint text is replaced by number.
     */
    fun checkRemindCount(size: Int, number: Int) {
        AppLogger.i("size $size   number  $number")
        if (size < number) {
            if (DeviceManager2.instance.isConnected()) {
                startActivity(
                    Intent(
                        activity,
                        AddAlteZoActivity::class.java
                    )
                )
            } else {
                showToast(getString(R.string.device_state_not_conn))
            }

        } else {
            showToast(getString(R.string.reminders_hint1).replace("6", number.toString()))
        }
    }


    /**
     * The isInitialized guard, repeated in lazyLoadData, onGetEvent and viewResume, means only the
     * first of these calls creates and attaches a presenter.
     */
    override fun initInjector() {
        if (!this::mPresenter.isInitialized) {
            mPresenter = RemindListPresenterImpl()
            mPresenter.attachView(this)
        }
    }

    override fun initView() {


        // Registered here and unregistered in onDestroyView.
        registerEventBus(this)
        if (getnavImageColor1() != "") {
        }
        // A nav background colour is applied only when one is configured, and not when the theme
        // is both named white and custom.
        if (getNavBackColor1() != "") {
            if (!(themeColor?.themeName == "white" && themeColorCustom)) {
                rl_reminders.setBackgroundColor(
                    if (getNavBackColor1() == "" && TextUtils.isEmpty(
                            getNavBackColor1()
                        )
                    ) R.color.white else Color.parseColor(getNavBackColor1())
                )
            }
        }
        val packageName = AppUtils.getPackageName(OSportApplication.context)
        // Everything up to the add-button label, including text colours, the background gradient
        // and the back-icon tint, depends on a global text colour being configured.
        if (getglobalTextColor1() != "") {

            // The toolbar and edit texts take the nav text colour unless the theme is custom,
            // except for one package name that always takes it. The next check then overrides the
            // edit colour for another package, so the order of these two checks matters.
            if (!themeColorCustom || packageName == "com.dradanor.gojiactive") {
                toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
                tv_edit.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            }
            if (packageName == "com.dradanor.silvercrestwatch") {
                tv_edit.setTextColor(OSportApplication.context.resources.getColor(R.color.colorPrimary))
            }
            tv_reminders_str1.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_reminders_str2.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_reminders_str3.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            // Exactly two configured colours give a left-to-right gradient; any other count uses
            // only the first colour, on both the scroll view and the placeholder.
            if (backGroundColorLists?.size == 2) {
                var drawable =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            AppUtils.parseColor(backGroundColorLists?.get(0)),
                            AppUtils.parseColor(backGroundColorLists?.get(1))
                        )
                    )
                sv_bgk.background = drawable
            } else {

                sv_bgk.setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
                remind_null.setBackgroundColor(AppUtils.parseColor(backGroundColorLists?.get(0)))
            }
            if (themeColor?.navImageColor != null && themeColor?.themeName != "white") {
                iv_back_firm.setColorFilter(AppUtils.parseColor(themeColor?.navImageColor))
            }

        }
        cd_add_remind.text = "+ " + getString(R.string.reminders_add)


        tv_edit.setOnClickListener(EditClickListener(this))

        // Built over the same list object as reminds, so a removal in onDelete appears after
        // notifyDataSetChanged.
        remindAdapter = AlteZoAdapter(R.layout.item_reminder, reminds)
        remindAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rv_remind.layoutManager = LinearLayoutManager(mActivity)
        // The item leaves the list first, then one Realm row matching its mac, type, start time
        // and repeat is deleted. With limit(1), only one of several identical rows goes. The
        // remaining alarms are then sent to the device, and an emptied list hides the edit button
        // and shows the placeholder.
        remindAdapter.deleteListener = object : AlteZoAdapter.OnDeleteListener {
            override fun onDelete(item: RemindTextBean) {
                reminds.remove(item)
                remindAdapter.notifyDataSetChanged()
                RemindTextBean().delete {
                    equalTo("bleMac", item.bleMac)
                    equalTo("type", item.type)
                    equalTo("startHour", item.startHour)
                    equalTo("startMinute", item.startMinute)
                    equalTo("repeat", item.repeat)
                    limit(1)
                }
                BleManager.getInstance4().sendTextAlarms()
                if (reminds.size <=0){
                    tv_edit.visibility =View.GONE
                    remind_null.visibility = View.VISIBLE
                }
            }
        }
        remindAdapter.switchListener = object : AlteZoAdapter.OnSwitchListener {
            override fun onSwitchChanged(isChecked: Boolean, item: RemindTextBean) {
                // indexOf compares with equals; an item not found in the list leaves both storage
                // and device untouched.
                val index = reminds.indexOf(item)
                if (index != -1) {
                    val remind = reminds[index]
                    // The stored row matching the current fields is deleted before the object is
                    // saved with its new open flag. The reminder is then passed to storeTextAlarms
                    // ahead of sendTextAlarms.
                    RemindTextBean().delete {
                        equalTo("bleMac", remind.bleMac)
                        equalTo("type", remind.type)
                        equalTo("startHour", remind.startHour)
                        equalTo("startMinute", remind.startMinute)
                        equalTo("repeat", remind.repeat)
                        limit(1)
                    }
                    remind.open = isChecked
                    AppLogger.i("remindAdapter -- OnOpenRemind  ")
                    remind.save()
                    val bleManager = BleManager.getInstance4()
                    bleManager.storeTextAlarms(listOf(remind))
                    bleManager.sendTextAlarms()
                }
            }
        }

        rv_remind.adapter = remindAdapter
        // Row taps go to AlteZoItemClickListener, which gets this fragment and so can read
        // isEditable.
        remindAdapter.setOnItemClickListener(
            AlteZoItemClickListener(
                this
            )
        )
        cd_add_remind.setOnClickListener(AddRemindClickListener(this))

        iv_back_firm.setOnClickListener(BackClickListener(this))
        // The back button is made visible only when the customization_ic preference is true;
        // otherwise it keeps its layout visibility.
        if(PreferenceStore.getBoolean("customization_ic",false)){
            iv_back_firm.visibility = View.VISIBLE
        }
    }

    override fun lazyLoadData() {
        if (!this::mPresenter.isInitialized) {
            mPresenter = RemindListPresenterImpl()
            mPresenter.attachView(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus(this)
    }

    /**
     * Unregisters again and detaches the presenter, if one was created, so it no longer calls back
     * into this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        unRegisterEventBus(this)
        if (this::mPresenter.isInitialized) {
            mPresenter.detachView()
        }

    }

    /**
     * Delivered on the main thread, so the view changes in showReminds run on the UI thread. Only
     * UPDATE_TYPE_ALARM triggers a reload; other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "UPDATE_TYPE_ALARM") {
            if (!this::mPresenter.isInitialized) {
                mPresenter = RemindListPresenterImpl()
                mPresenter.attachView(this)
            }
            mPresenter.loadReminds()
        }
    }

    /**
     * Reloads only while the device is connected; otherwise it just logs and the current list
     * stays as it is.
     */
    override fun viewResume() {
        AppLogger.i("viewResume  ")
        if (!this::mPresenter.isInitialized) {
            mPresenter = RemindListPresenterImpl()
            mPresenter.attachView(this)
        }
        if (this::mPresenter.isInitialized && DeviceManager2.instance.isConnected()) {
            mPresenter.loadReminds()
        } else
            AppLogger.i("设备未连接或未初始化  ${this::mPresenter.isInitialized}   DeviceManager2.instance.isConnected()  ${DeviceManager2.instance.isConnected()}")

    }
}
