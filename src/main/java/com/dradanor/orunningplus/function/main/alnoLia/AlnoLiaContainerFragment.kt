/*
 * Hosts one child screen inside start_fragment_container and paints that container and its parent
 * with the inherited theme background. initView registers for EventBus, colours the two layouts
 * and then commits the first child. onGetEvent later replaces the child with a new AlnoLiaFragment
 * when an initialize, unit or week-format event arrives. Registration in initView is undone in
 * onDestroyView, so events are only handled while the view exists.
 */
package com.dradanor.orunningplus.function.main.alnoLia

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import app.util.AppLogger
import app.event.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts AlnoLiaFragment and swaps in a fresh instance when an initialize, unit or week-format
 * event arrives.
 */
class AlnoLiaContainerFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_start_container
    }

    override fun initInjector() {
    }

    override fun viewResume() {
    }

    /**
     * Created with the container and committed only once, in initView. Later swaps use new
     * instances, not this one.
     */
    private var sportFragment: Fragment = AlnoLiaFragment()

    override fun initView() {
        registerEventBus(this)
        // The background is set only when the inherited nav colour is non-empty. With exactly two
        // colour entries, both layouts share one left-to-right gradient. Otherwise both get entry
        // 0 as a flat colour, and an empty entry becomes white.
        if (getNavBackColor1() != "") {
            val isGradientColorSupport = backGroundColorLists != null && backGroundColorLists?.size == 2

            if (isGradientColorSupport){  //渐变色：
                val co = intArrayOf(if ((backGroundColorLists?.get(0)=="")&& TextUtils.isEmpty(backGroundColorLists?.get(0))) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0)), if ((backGroundColorLists?.get(1)=="")&&TextUtils.isEmpty(backGroundColorLists?.get(1))) Color.WHITE else Color.parseColor(backGroundColorLists?.get(1)))
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, co)
                val layout =requireView().findViewById<LinearLayout>(R.id.fragment_dial_container_bg) ;
                val layout1 =requireView().findViewById<FrameLayout >(R.id.start_fragment_container) ;
                layout.background = drawable;
                layout1.background = drawable;

            }else{
                val layout =requireView().findViewById<LinearLayout>(R.id.fragment_dial_container_bg) ;
                layout.setBackgroundColor(
                    if ((backGroundColorLists?.get(0)=="")&& TextUtils.isEmpty(
                            backGroundColorLists?.get(0)
                        )) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0)))

                val layout1 =requireView().findViewById<FrameLayout >(R.id.start_fragment_container) ;
                layout1.setBackgroundColor(
                    if ((backGroundColorLists?.get(0)=="")&& TextUtils.isEmpty(
                            backGroundColorLists?.get(0)
                        )) Color.WHITE else Color.parseColor(backGroundColorLists?.get(0)))

            }
        }
        // Uses replace rather than add, so a second initView call still leaves one child in the
        // container, not two.
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.start_fragment_container, sportFragment)
        beginTransaction.commit()

    }

    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerEventBus in initView. Without it, the subscriber would keep receiving
        // events after its view is gone.
        unRegisterEventBus(this)
    }


    /**
     * Because the subscription is sticky, the most recent sticky MessageEvent is delivered as soon
     * as this subscriber registers, not only events posted afterwards. MAIN delivery lets the
     * handler use the fragment manager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "event_initialize" -> {
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.start_fragment_container, AlnoLiaFragment())

                // commitAllowingStateLoss lets the swap go through even if the event arrives after
                // state has been saved. The cost is that the swap is lost if the activity is
                // restored.
                beginTransaction.commitAllowingStateLoss()
                AppLogger.log("输出EVENT_INITIALIZE")
            }

            "event_change_unit",
            "event_change_week_format" -> {
                // Unit and week-format changes are handled the same way. A new child instance
                // replaces the old one along with its state, so the child builds again from
                // scratch.
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.start_fragment_container, AlnoLiaFragment())
                beginTransaction.commitAllowingStateLoss()
            }

        }
    }
}
