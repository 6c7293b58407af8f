/*
 * Hosts the ECG screen as an EcgView. A presenter created in initInjector loads ECG records for
 * the held date and calls back showEcgData, which fills the ECGAdapter and switches between the
 * refreshable list and a no-data panel. Measure, calibration, item-click, pull-to-refresh and
 * date-change handling is delegated to listener objects that receive this fragment. A sticky
 * ECG_DETAIL_DATA event triggers a reload. Nav and background colors from the base fragment
 * restyle the toolbar, the date switcher and the content backgrounds.
 */
package com.dradanor.orunningplus.function.main.health

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.MessageEvent
import app.module.core.ui.dialog.ecg.CalibrationClickListener
import app.module.core.ui.dialog.ecg.DateChangeListener
import app.module.core.ui.dialog.ecg.EcgItemClickListener
import app.module.core.ui.dialog.ecg.EcgRefreshListener
import app.module.core.ui.dialog.ecg.MeasureClickListener
import app.module.core.ui.dialog.ecg.presenter.EcgPresenter
import app.module.core.ui.dialog.ecg.presenter.EcgPresenterImpl
import app.module.core.ui.dialog.ecg.presenter.EcgView
import app.util.AppLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.ECGBean
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_health.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HealthFragment : BaseFragment(), EcgView {
    /**
     * Created and attached in initInjector and detached in onDetach; lazyLoadData and onDetach
     * check isInitialized before touching it.
     */
    lateinit var mPresenter: EcgPresenter
    var date = Date()
    lateinit var ecgAdapter: ECGAdapter
    /**
     * This list starts empty, so the first initView shows the no-data panel until showEcgData
     * delivers records.
     */
    private var ecgList: MutableList<ECGBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_health
    }

    override fun initInjector() {
        mPresenter = EcgPresenterImpl()
        mPresenter.attachView(this)
    }

    override fun initView() {
        // Registration here is paired with unregistration in onDestroyView. Because the subscriber
        // is sticky, the last posted event is delivered as soon as registration happens.
        registerEventBus(this)
        btn_measure.setOnClickListener(MeasureClickListener(this))
        btn_calibration.setOnClickListener(CalibrationClickListener(this))
        if (ecgList.size > 0) {
            srl_ecg.visibility = View.VISIBLE
            ll_ecg_noData.visibility = View.GONE
        } else {
            srl_ecg.visibility = View.GONE
            ll_ecg_noData.visibility = View.VISIBLE
        }
        AppLogger.log("输出ecgList==" + ecgList.size)
        ecgAdapter = ECGAdapter(R.layout.item_ecg_list, ecgList)
        ecgAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        ecgAdapter.setOnItemClickListener(EcgItemClickListener(this))
        rv_ecg.layoutManager = LinearLayoutManager(mActivity)
        rv_ecg.adapter = ecgAdapter
        srl_ecg.setPrimaryColorsId(R.color.colorPrimary)
        // Only pull-to-refresh is used; load-more is switched off.
        srl_ecg.setEnableLoadMore(false)
        srl_ecg.setOnRefreshListener(EcgRefreshListener(this))
        // Closes any refresh state shortly after setup; showEcgData closes it again whenever data
        // arrives.
        srl_ecg.finishRefresh(50)
        dsv_day.setListener(DateChangeListener(this))
        /**
         * 顶部toolbar统一处理
         */
        initToolbar(getString(R.string.ecg).uppercase(Locale.ROOT))
        /**
         * 换肤功能
         */
        if (!getnavImageColor1().equals("")) {
            // Theming runs only when a nav image color is set; an empty value leaves the layout's
            // own colors in place.
            iv_back.setColorFilter(
                AppUtils.parseColor(getnavImageColor1())
            )
            toolbar.setBackgroundColor(AppUtils.parseColor((getNavBackColor1())))
            ch_ecg.setBackgroundColor(
                AppUtils.parseColor(
                    (getNavBackColor1())
                )
            )
            rv_ecg.setBackgroundColor(
                AppUtils.parseColor(
                    (getNavBackColor1())
                )
            )
            toolbar_title.setTextColor(AppUtils.parseColor(getnavTextColor1()))
            // These ids are looked up inside dsv_day, and each is required, because !! throws if
            // the view is absent.
            dsv_day.findViewById<CircleImageView>(R.id.img_date_previous)!!.setColorFilter(
                AppUtils.parseColor(getnavImageColor1())
            )
            dsv_day.findViewById<CircleImageView>(R.id.img_date_next)!!.setColorFilter(
                AppUtils.parseColor(getnavImageColor1())
            )
            dsv_day.findViewById<com.dradanor.orunningplus.view.them.ThemeTextView>(R.id.tv_date_switch_today)!!
                .setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    )
                )
            dsv_day.findViewById<com.dradanor.orunningplus.view.them.ThemeTextView>(R.id.tv_date_switch_time)!!
                .setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    )
                )
            // The calendar icon is tinted with the nav text color, matching the date labels,
            // rather than with the nav image color.
            dsv_day.findViewById<ImageView>(R.id.iv_candler)!!.setColorFilter(
                AppUtils.parseColor(getnavTextColor1())
            )
            dsv_day.findViewById<com.dradanor.orunningplus.view.them.ThemeTextView>(R.id.tv_day)!!
                .setTextColor(
                    AppUtils.parseColor(
                        getnavTextColor1()
                    )
                )
            // Exactly two background colors produce a left-to-right gradient that runs from the
            // first entry on the left to the second on the right.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                val colors = intArrayOf(
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(
                            0
                        )
                    ),
                    AppUtils.parseColor(
                        getBackGroundColorLists()?.get(
                            1
                        )
                    )
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_ecg.background = gradientDrawable
            } else {
                // Any other count, such as one or three entries, uses only the first entry as a
                // solid color. getOrNull yields null for an empty or null list, and that null is
                // passed on to AppUtils.parseColor.
                ll_ecg.setBackgroundColor(
                    AppUtils.parseColor(
                        (getBackGroundColorLists()?.getOrNull(
                            0
                        ))
                    )
                )
            }
        }
    }

    override fun lazyLoadData() {
        if (::mPresenter.isInitialized) {
            // Requests records for the currently held date; the results return through
            // showEcgData.
            mPresenter.loadEcgData(date)
        }
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.POSTING
    )
    /**
     * POSTING delivery runs this handler on the thread that posted the event, so the reload starts
     * on that thread.
     */
    fun onGetEvent(event: MessageEvent) {
        if (event.messageType == "ECG_DETAIL_DATA") {
            lazyLoadData()
        }
    }

    /**
     * Alerts from the presenter are ignored on this screen.
     */
    override fun showAlert(message: String,single:Boolean,power:Int,isQuit:Boolean) {}

    override fun viewResume() {}
    override fun showEcgData(ecgs: List<ECGBean>) {
        AppLogger.log("输出ecgs=" + ecgs)
        // Stops the refresh indicator whenever data arrives, whether or not the load began with a
        // pull.
        srl_ecg.finishRefresh()
        // setList replaces the adapter's data, and visibility is decided from the new list, so an
        // empty result switches to the no-data panel.
        ecgAdapter.setList(ecgs)
        if (ecgs.isNotEmpty()) {
            srl_ecg.visibility = View.VISIBLE
            ll_ecg_noData.visibility = View.GONE
        } else {
            srl_ecg.visibility = View.GONE
            ll_ecg_noData.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same layout that getLayoutId returns.
        return inflater.inflate(R.layout.fragment_health, container, false)
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView means no event reaches this fragment once its
        // views are torn down.
        unRegisterEventBus(this)
        super.onDestroyView()
    }

    /**
     * The detach happens here rather than in onDestroyView, so the presenter outlives a
     * destroyed view until the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        if (::mPresenter.isInitialized)
            mPresenter.detachView()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
