/*
 * Shows the watch's reminders, lets the user switch, delete and add them, and keeps the local
 * Realm rows and the connected device in step with each change. A RemindListPresenter is created
 * by whichever of initInjector, lazyLoadData, viewResume or an alarm event runs first; later calls
 * reuse it. The presenter loads reminders and hands them back through showReminds, which swaps in
 * the list that the adapter displays. Adapter callbacks change that list, replace the matching
 * Realm rows found by SameRemindQuery, and pass the change to DeviceManager2's current manager if
 * one is set. initView registers for bus events; onDestroyView and onDetach unregister, and
 * onDetach also detaches the presenter.
 */
package com.dradanor.orunningplus.function.main.remind

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.RemindBean
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.save
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import app.event.MessageEvent
import app.clockface.dial.remind.RemindListPresenter
import app.sport.core.ui.module.listener.RemindAddClickListener
import app.sport.core.ui.module.listener.RemindBackClickListener
import app.remind.listener.RemindEditClickListener
import app.sport.core.ui.module.listener.RemindItemClickListener
import app.data.realmdate.RemindPresenterView
import app.data.realmdate.RemindView
import app.device.sync.DeviceManager2
import app.device.sync.SameRemindQuery
import kotlinx.android.synthetic.main.fragment_remind.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemindFragment : BaseFragment(), RemindView {

    /**
     * Created only behind an isInitialized guard, so only one presenter is attached to this
     * fragment.
     */
    lateinit var mPresenter: RemindPresenterView

    /**
     * Shared with remindAdapter: the delete and switch listeners edit this list, and the adapter
     * draws from it.
     */
    var reminds: MutableList<RemindBean> = mutableListOf()
    lateinit var remindAdapter: RemindAdapter
    @JvmField
    var isEditMode = false
    private var loaded = false

    /**
     * Read once when the fragment is constructed, so a theme change made later is not seen until a
     * new instance is made.
     */
    private val isCustomTheme = AppCustomConfig.getInstance().isThemeColorCustom()

    override fun initInjector() {
        if (!::mPresenter.isInitialized) mPresenter =
            RemindListPresenter().apply { this.attachView(this@RemindFragment) }
    }

    override fun initView() {
        registerEventBus(this)
        getnavImageColor1()
        // The navigation background is kept on the white theme when the theme colour is customised
        if (getNavBackColor1() != "" && (getThemeColor()?.themeName != "white" || !isCustomTheme)) {
            // The background colour is parsed from the navigation background string.
            rl_reminders.setBackgroundColor(
                if (getNavBackColor1() == "" && TextUtils.isEmpty(
                        getNavBackColor1()
                    )
                ) R.color.white
                else
                    Color.parseColor(getNavBackColor1())
            )
        }

        val appPackageName = AppUtils.getPackageName(OSportApplication.context)
        if (getglobalTextColor1() != "") {
            // Title and edit text take the navigation text colour unless the theme is custom, in
            // which case only the first listed package still gets them.
            if (!isCustomTheme || appPackageName == "com.example.variantone") {
                toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
                tv_edit.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            }
            // This runs after the block above, so for this package the edit text ends up in
            // colorPrimary whatever the theme.
            if (appPackageName == "com.example.varianttwo")
                tv_edit.setTextColor(
                    OSportApplication.context.resources.getColor(R.color.colorPrimary)
                )
            tv_reminders_str1.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_reminders_str2.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
            tv_reminders_str3.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

            // Exactly two colours give a left-to-right gradient on sv_bgk. Any other count paints
            // the first colour on both sv_bgk and the empty-list view.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val imageColors =
                    intArrayOf(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)
                        ),
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(1)
                        )
                    )
                val drawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, imageColors)
                sv_bgk.background = drawable
            } else {
                sv_bgk.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
                remind_null.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
            // The back icon is tinted only when a navigation image colour exists and the theme is
            // not "white".
            if ((getThemeColor()?.navImageColor != null) && (getThemeColor()?.themeName != "white")) iv_back_firm.setColorFilter(
                AppUtils.parseColor(
                    getThemeColor()?.navImageColor
                )
            )
        }
        cd_add_remind.text =
            "+ " + getString(R.string.reminders_add)

        tv_edit.setOnClickListener(RemindEditClickListener(this))

        // Built on the list held at this moment. If showReminds already ran, that is its copy, so
        // data loaded early is not lost.
        remindAdapter = RemindAdapter(R.layout.item_reminder, reminds)
        remindAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rv_remind.layoutManager = LinearLayoutManager(mActivity)
        remindAdapter.deleteListener = object : RemindAdapter.OnDeleteRemindListener {
            override fun onDeleteRemind(item: RemindBean) {
                // The row is removed from the screen first, then from Realm, then from the device,
                // so the list updates even when no device manager is set.
                reminds.remove(item)
                remindAdapter.notifyDataSetChanged()
                val deviceManager = DeviceManager2.instance
                RemindBean().delete(SameRemindQuery(item))
                deviceManager.currentManager?.delReminds(item)
                // Only the edit button and the empty view are switched here; rv_remind keeps its
                // visibility.
                if (reminds.size <= 0) {
                    tv_edit.visibility = View.GONE
                    remind_null.visibility = View.VISIBLE
                    // nothing left to edit: the list leaves edit mode
                    if (isEditMode) RemindEditClickListener(this@RemindFragment).onClick(tv_edit)
                }
            }
        }
        remindAdapter.openListener = object : RemindAdapter.OnOpenRemindListener {
            override fun onOpenRemind(isOpen: Boolean, item: RemindBean) {
                // indexOf matches by equals; -1 means the item is no longer in the list, and then
                // nothing is stored or sent.
                val remindBean = reminds.indexOf(item)
                if (remindBean != -1) {
                    val remindlist = reminds[remindBean]
                    remindlist.open = isOpen
                    AppLogger.d("remindAdapter -- OnOpenRemind  ")
                    // The new state replaces the stored row (the bean has no primary key), and then
                    // the whole list is sent (the watch keeps the list it is given).
                    RemindBean().delete(SameRemindQuery(remindlist))
                    remindlist.save()
                    DeviceManager2.instance.currentManager?.saveReminds(reminds)
                }
            }
        }
        rv_remind.adapter = remindAdapter
        remindAdapter.setOnItemClickListener(RemindItemClickListener(this))
        cd_add_remind.setOnClickListener(RemindAddClickListener(this))
        iv_back_firm.setOnClickListener(RemindBackClickListener(this))
        // The back icon stays hidden unless the "customization_ic" preference is true; it defaults
        // to false.
        if (PreferenceStore.instance.getBoolean("customization_ic", false))
            iv_back_firm.visibility = View.VISIBLE

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_remind
    }

    override fun lazyLoadData() {
        if (!::mPresenter.isInitialized) mPresenter =
            RemindListPresenter().apply { this.attachView(this@RemindFragment) }
    }


    override fun showReminds(reminds: List<RemindBean>?) {
        // A null list is treated as empty and copied into a new mutable list, so later edits never
        // change the presenter's list.
        this.reminds = reminds.orEmpty().toMutableList()
        if (this.reminds.isEmpty()) {
            remind_null.visibility = View.VISIBLE
            rv_remind.visibility = View.GONE
            tv_edit.visibility = View.GONE
        } else {
            remind_null.visibility = View.GONE
            rv_remind.visibility = View.VISIBLE
            tv_edit.visibility = View.VISIBLE
        }
        // The adapter shows this very list, so the delete listener's removals leave the screen. It
        // may not exist yet if data arrives before initView; initView builds it from the list.
        if (::remindAdapter.isInitialized) remindAdapter.setNewInstance(this.reminds)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's fields are gone, so alarm updates stop until initView registers again.
        unRegisterEventBus(this)

    }

    /**
     * The bus registration made in initView is undone in onDestroyView; this lets the presenter go.
     */
    override fun onDetach() {
        super.onDetach()
        unRegisterEventBus(this)
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }

    }


    /**
     * Runs on the main thread because it may create the presenter and lead to view updates.
     * Message types other than "UPDATE_TYPE_ALARM" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {

            "UPDATE_TYPE_ALARM" -> {
                if (!::mPresenter.isInitialized) mPresenter = RemindListPresenter().apply {
                    this.attachView(this@RemindFragment)
                }
                mPresenter.onRemindRefresh()
            }
        }
    }


    override fun viewResume() {
        AppLogger.d("viewResume  ")
        if (!::mPresenter.isInitialized) mPresenter =
            RemindListPresenter().apply { this.attachView(this@RemindFragment) }
        // The reminders are refreshed on each resume only while a device is connected. Otherwise
        // the presenter and connection state are logged and the list shown stays as it is.
        if (::mPresenter.isInitialized && DeviceManager2.instance.isConnected()) {

            mPresenter.onRemindRefresh()

        } else "设备未连接或未初始化  ".apply {
            AppLogger.d(
                "$this${::mPresenter.isInitialized}   " +
                        "BleDeviceManager.instance.isConnected()  ${DeviceManager2.instance.isConnected()}"
            )
        }
    }

    /**
     * size is the current count and number the limit. For example, size 5 with number 6 opens
     * AddRemindActivity if a device is connected or shows a not-connected toast if not, while size
     * 6 with number 6 shows the limit hint.
     */
    fun addRemind(size: Int, number: Int) {
        AppLogger.d("size $size   number  $number")
        if (size < number) {
        if (DeviceManager2.instance.isConnected()) {
            startActivity(Intent(activity, AddRemindActivity::class.java))
        } else {
        showToast(getString(R.string.device_state_not_conn))
        }
    } else {
        // Each "6" in the hint text is replaced by the limit, so a limit of 10 shows "10" where
        // the text had "6".
        showToast(getString(R.string.reminders_hint1).replace("6", number.toString()))
    }
}

    companion object {
        const val DEFAULT_FLAG = 0
        /** How many alarms a watch holds. */
        const val MAX_ALARMS = 6
    }




}
