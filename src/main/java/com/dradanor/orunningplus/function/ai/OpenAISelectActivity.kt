/*
 * Shows the ChatGPT mode-selection screen and only applies the active theme to it; it sets no
 * listeners and loads no data of its own. The toolbar title is fixed as "ChatGPT". When the theme
 * has a global text color, the toolbar, the ll_openai_select background and the back arrow are
 * recolored. Every theme color string here is resolved the same way: the empty string falls back
 * to the white resource, and any other value is parsed by Color.parseColor.
 */
package com.dradanor.orunningplus.function.ai

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.them.ToolbarTextView

import app.core.ViewIds
import app.util.AppCustomConfig

/**
 * OpenAI模式选择界面
 */
class OpenAISelectActivity : BaseActivity() {

    override fun initInfo() {

    }

    override fun initView() {
        val title = "ChatGPT"
        initToolbar(title, true)
        if (getThemeColor()?.globalTextColor != null) {
            // The toolbar keeps its layout colors only for a "white" theme with custom theme
            // colors enabled.
            if (getThemeColor()?.themeName != "white" || !AppCustomConfig.getInstance()
                    .isThemeColorCustom
            ) {
                (findViewById<View>(ViewIds.toolbar_title) as ToolbarTextView).setTextColor(
                    getThemeColor()?.navTextColor.let {
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                )
                (findViewById<View>(ViewIds.toolbar) as RelativeLayout).setBackgroundColor(
                    getThemeColor()?.navBackColor.let {
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                )
            }

            // Two entries give a left-to-right gradient, e.g. ["#000000", "#333333"] runs from
            // black on the left to dark grey on the right; each entry is resolved separately, so
            // an empty first entry yields white on the left.
            if(getBackGroundColorLists()!=null && getBackGroundColorLists()?.size ==2){
                //渐变背景的一段获取颜色
                val colors = intArrayOf(
                    getBackGroundColorLists()?.get(0).let {
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    },
                    getBackGroundColorLists()?.get(1).let {
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                findViewById<View>(ViewIds.ll_openai_select).background = gradientDrawable
            }else{
                //纯色背景
                (
                        findViewById<View>(ViewIds.ll_openai_select)
                                .setBackgroundColor(
                                    getBackGroundColorLists()?.get(0).let {
                                        // Any list size other than two uses only the first entry,
                                        // as a solid color.
                                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                                        else Color.parseColor(it)
                                    }
                                )
                        );
            }

            //控制返回按钮样式
            if (getThemeColor()?.navImageColor != null && getThemeColor()?.themeName != "white") {
                (findViewById<View>(ViewIds.iv_back) as ImageView).setColorFilter(
                    getThemeColor()?.navImageColor.let {
                        // The back arrow is tinted only when navImageColor is set and the theme is
                        // not "white"; otherwise it keeps its default look.
                        if (it == "" && TextUtils.isEmpty(it)) resources.getColor(R.color.white)
                        else Color.parseColor(it)
                    }
                );
            }

        }
    }


    override fun initData() {
    }

    override fun getLayoutId() = R.layout.activity_openai_select

    override fun onClick(v: View) {

    }
}
