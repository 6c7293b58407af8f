/*
 * Builds the weight step of the user-info setup flow, where three wheels pick a whole-kilogram
 * value, a tenth and a unit, and the choice is written into the shared user record. initView
 * registers for events, wires the back and next buttons, marks the personal step in the progress
 * header, builds the wheels and then applies theme colours. The whole part and the tenth are kept
 * as two strings and joined into a float each time either wheel moves. An UPDATE_UNIT_SET event
 * rebuilds the wheels, which resets the selection to 60.0.
 */
package com.dradanor.orunningplus.function.welcome

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseFragment
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter
import com.dradanor.orunningplus.view.WheelView.view.WheelView
import kotlinx.android.synthetic.main.fragment_weight.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeightFragment : BaseFragment() {

    override fun initInjector() {

    }

    /**
     * Shared user record from the sync store; the wheel listeners and the next button write weight
     * and unit into it directly, so values persist beyond this fragment only as far as that store
     * keeps them.
     */
    private val userInfo = UserDataStore.getInstance().userInfo


    private val isCustomized = AppCustomConfig.getInstance().isThemeColorCustom()


    /**
     * The whole and tenth parts stay strings so the weight is built by joining them, e.g. "72" +
     * ".5" gives 72.5f; the starting pair must match the wheels' initial positions.
     */
    private var defaultWeight = "60"
    private var decimalSuffix = ".0"

    override fun getLayoutId(): Int {
        return R.layout.fragment_weight
    }

    override fun initView() {
        registerEventBus(this)
        iv_previous.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Commits the current wheel values before advancing, so a user who never scrolls still
        // stores the default 60.0; the cast means this fragment must be hosted by
        // InitUserInfoActivity.
        iv_next.setOnClickListener {
            userInfo.weight = (defaultWeight + decimalSuffix).toFloat()
            (requireActivity() as InitUserInfoActivity).showNext()
        }
        // Step header: the progress image and the personal label use the active colours, the goals
        // and device labels the gray one.
        iv_progress.setImageResource(R.mipmap.progress_1_select)
        tv_welcome_goals.setTextColor(getBGGrayColor())
        tv_welcome_personal.setTextColor(getTextColor())
        tv_welcome_device.setTextColor(getBGGrayColor())
        setupWheelPickers()


        // Theming runs only when a navigation colour is set; the second block below runs after the
        // first, so a non-empty global text colour overrides the white labels and the background
        // set here.
        if ("" != getNavBackColor1()) {
            if (!isCustomized) {
                // When the first background entry is empty the background falls back to white,
                // otherwise that entry is parsed as a colour.
                fl_profile_weight.setBackgroundColor(
                    if (getBackGroundColorLists()?.get(0) == "" && TextUtils.isEmpty(
                            getBackGroundColorLists()?.get(0)
                        )
                    ) ContextCompat.getColor(
                        OSportApplication.getContext(),
                        R.color.white
                    ) else Color.parseColor(
                        getBackGroundColorLists()?.get(0)
                    )
                )
                tv_profile_weight.setTextColor(
                    ContextCompat.getColor(
                        OSportApplication.getContext(),
                        R.color.white
                    )
                )
                tv_welcome_personal.setTextColor(
                    ContextCompat.getColor(
                        OSportApplication.getContext(),
                        R.color.white
                    )
                )
                tv_welcome_goals.setTextColor(
                    ContextCompat.getColor(
                        OSportApplication.getContext(),
                        R.color.white
                    )
                )
                tv_welcome_device.setTextColor(
                    ContextCompat.getColor(
                        OSportApplication.getContext(),
                        R.color.white
                    )
                )

            }


            if ("" != getglobalTextColor1()) {
                tv_profile_weight.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                tv_welcome_personal.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                tv_welcome_goals.setTextColor(AppUtils.parseColor(getglobalTextColor1()))
                tv_welcome_device.setTextColor(AppUtils.parseColor(getglobalTextColor1()))

                // Exactly two background entries give a left-to-right gradient; any other count
                // uses the first entry as a solid colour.
                if (null != getBackGroundColorLists() && getBackGroundColorLists()?.size == 2) {
                    val colors = intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                    val bg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    fl_profile_weight.background = bg
                } else {
                    fl_profile_weight.setBackgroundColor(
                        AppUtils.parseColor(
                            getBackGroundColorLists()?.get(0)

                        )
                    )

                }

            }


        }


    }


    fun setupWheelPickers() {

        /** weight**/
        AppLogger.log("-------------------------     weight")
        val m_list1: MutableList<String> = ArrayList()
        val m_list2: MutableList<String> = ArrayList()
        val m_list3: MutableList<String> = ArrayList()

        // The loop adds a value only once the index catches up with value1, so the list runs "15"
        // to "200", 186 entries, with entry i equal to 15 + i.
        var value1 = 15
        for (index in 0..200) {
            if (index in value1..200) {
                m_list1.add(value1++.toString())
            }
        }

        val stringArray = arrayOf(
            OSportApplication.getContext().resources.getString(R.string.kg),
            OSportApplication.getContext().resources.getString(R.string.lb)
        )
        for (element in stringArray) {
            m_list2.add(element)

        }


        // Tenth wheel entries ".0" to ".9"; the leading dot lets them be appended directly to the
        // whole part.
        for (index in 0..9) {
            m_list3.add(".$index")
        }

        wv_one.setTextXOffset(10)
        wv_one.setLineSpacingMultiplier(2F)//设置行距
        wv_one.setDividerType(WheelView.DividerType.FILL)
        wv_one.setTextColorCenter(iconColor)
        // Index 45 is 15 + 45 = "60", matching defaultWeight, so a rebuild always starts at 60.0.
        wv_one.currentItem = 45
        defaultWeight = "60"
        decimalSuffix = ".0"
        wv_one.adapter = ArrayWheelAdapter(m_list1)
        wv_one.setOnItemSelectedListener { index ->
            defaultWeight = m_list1[index]
            userInfo.weight = (defaultWeight + decimalSuffix).toFloat()
        }


        wv_two.setTextXOffset(10)
        wv_two.setLineSpacingMultiplier(2F)
        wv_two.setDividerType(WheelView.DividerType.FILL)
        wv_two.setTextColorCenter(iconColor)
        wv_two.currentItem = 0
        wv_two.adapter = ArrayWheelAdapter(m_list3)
        wv_two.setOnItemSelectedListener { index ->
            decimalSuffix = m_list3[index]
            userInfo.weight = (defaultWeight + decimalSuffix).toFloat()
        }

        wv_three.setTextXOffset(10)
        wv_three.setLineSpacingMultiplier(2F)//设置行距
        wv_three.setCyclic(false) //禁止循环滚动
        wv_three.setDividerType(WheelView.DividerType.FILL)
        wv_three.setTextColorCenter(iconColor)
        wv_three.adapter = ArrayWheelAdapter(m_list2)
        // The unit index (0 for the kg entry, 1 for lb) is stored apart from the number; the
        // weight is re-read from the first wheel's current item and is not converted between
        // units.
        wv_three.setOnItemSelectedListener { index ->
            userInfo.weight = (m_list1[wv_one.currentItem] + decimalSuffix).toFloat()
            userInfo.customWeightUnit = index
        }


    }

    override fun viewResume() {

    }

    override fun lazyLoadData() {


    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with registerEventBus in initView so the subscriber is released when the fragment
        // is destroyed.
        unRegisterEventBus(this)
    }


    /**
     * Delivered on the main thread because setupWheelPickers touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            "UPDATE_UNIT_SET" -> {
                setupWheelPickers()

            }

        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume ")

    }

}
