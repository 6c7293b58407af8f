/*
 * Hosts the text-to-image screen, with a prompt field, a start button, a two-column grid of
 * generated images and a history area with a spinning progress icon. The activity is its own
 * CoroutineScope backed by MainScope, so loadImageList runs on the main dispatcher at start-up. It
 * runs again whenever a sticky EventBus message of type ai_image_download_complete arrives. Clicks
 * and prompt edits go to listener classes from app.ai.image that receive this activity. onDestroy
 * stops the animation and cancels the scope.
 */
package com.dradanor.orunningplus.function.ai

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat

import androidx.recyclerview.widget.GridLayoutManager

import com.benda.fitpro.R
import com.bumptech.glide.Glide
import com.dradanor.orunningplus.base.BaseActivity

import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.event.MessageEvent
import app.ai.image.AIDialClickListener
import app.ai.image.DialImageItemClickListener
import app.ai.image.loadImageList
import app.ai.image.OpenHistoryClickListener
import app.ai.image.OpenKeyClickListener
import app.ai.image.PromptWatcher
import com.aallam.openai.api.image.ImageURL
import kotlinx.android.synthetic.main.activity_openai_dial.*

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

/**
 * openAI 文生图页面。
 *
 */
class OpenAIDialActivity : BaseActivity(), CoroutineScope {
    /**
     * MainScope pairs a SupervisorJob with the main dispatcher; cancelling it in onDestroy stops
     * every coroutine started here through launch.
     */
    private val scope = MainScope()

    /**
     * Delegating to scope lets this class call launch and cancel directly as members.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getLayoutId(): Int = R.layout.activity_openai_dial
    /**
     * The grid adapter is built over this list in initView; JvmField exposes it as a public field.
     */
    @JvmField
    val items = ArrayList<ImageURL>()
    var imageFiles: List<File>? = null
    lateinit var adapter: AIImageAdapter
    override fun initInfo() {

    }

    override fun initData() {
    }

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * asBitmap makes Glide decode the file as a still bitmap, so an animated image shows only one
     * frame.
     */
    fun loadImage(file: File, view: ImageView) {
        Glide.with(this).asBitmap().load(file).into(view)
    }

    override fun initView() {
        initToolbar(getString(R.string.chatgpt_ai_watchface), true)
        if (getThemeColor()?.globalTextColor != null) {
            if (!("white" == getThemeColor()?.themeName && AppCustomConfig.getInstance().isThemeColorCustom)) {
                // An empty navTextColor or navBackColor falls back to white; any other value is
                // parsed with Color.parseColor.
                toolbar_title.setTextColor(
                    if (getThemeColor()?.navTextColor == "" && TextUtils.isEmpty(getThemeColor()?.navTextColor
                        )
                    ) ContextCompat.getColor(
                        this,
                        R.color.white
                    ) else Color.parseColor(getThemeColor()?.navTextColor)
                )
                toolbar.setBackgroundColor(
                    if (getThemeColor()?.navBackColor == "" && TextUtils.isEmpty(getThemeColor()?.navBackColor
                        )
                    ) ContextCompat.getColor(
                        this,
                        R.color.white
                    ) else Color.parseColor(getThemeColor()?.navBackColor)
                )
            }
            // Every secondary text, including the prompt input, uses the theme's gray text colour.
            new_picture_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            history_title_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            history_more_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            no_history_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            tv_connect_searching.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            no_data_tv.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            prompt_et.setTextColor(AppUtils.parseColor(getThemeColor()?.grayTextColor))
            // Two background entries give a left-to-right gradient; any other count uses the first
            // entry alone as a solid colour.
            if (getBackGroundColorLists() != null && getBackGroundColorLists()!!.size == 2) {
                var gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        AppUtils.parseColor(getBackGroundColorLists()?.get(0)),
                        AppUtils.parseColor(getBackGroundColorLists()?.get(1))
                    )
                );
                ai_watch_face_ll.background = gradientDrawable

            } else {
                ai_watch_face_ll.setBackgroundColor(
                    AppUtils.parseColor(getBackGroundColorLists()?.get(0))
                )
            }
            if ((getThemeColor()?.navImageColor != null)) {
                if ("white" != getThemeColor()?.themeName) {
                    iv_back.setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))
                    toolbar_setting.setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))
                    iv_connect.setColorFilter(AppUtils.parseColor(getThemeColor()?.navImageColor))

                }
            }
        }

        new_picture_rv.layoutManager = GridLayoutManager(this, 2) // 两列

        // The adapter is built over items with the item_ai_picture row layout, and a tap on an
        // item goes to DialImageItemClickListener.
        adapter = AIImageAdapter(R.layout.item_ai_picture, items)

        adapter.setOnItemClickListener(DialImageItemClickListener(this))
        new_picture_rv.adapter = adapter
        // 设置 ObjectAnimator 对象，使得 iv_connect 旋转 360 度，旋转时间为 2 秒
        val rotateAnimator = ObjectAnimator.ofFloat(iv_connect, "rotation", 0f, 360f).apply {
            duration = 2000 // 设置动画时间为 2 秒
            repeatCount = ObjectAnimator.INFINITE // 循环旋转
            interpolator = LinearInterpolator() // 保持匀速旋转
        }
        // The rotation is only registered in animatorSet here, not started. animatorSet is a
        // property initialised when the activity object is constructed, so it already exists
        // although it is declared further down.
        animatorSet.playTogether(rotateAnimator)
        // The progress area and the result grid both start hidden.
        ll_animation.visibility = View.GONE
        new_picture_rv.visibility = View.GONE
        bt_start.setOnClickListener(AIDialClickListener(this))
        history_more_tv.setOnClickListener(OpenHistoryClickListener(this))
        toolbar_setting.setOnClickListener(OpenKeyClickListener(this))
        // Start begins disabled with the grey background; the prompt watcher is attached last,
        // after this initial state is set.
        bt_start.isEnabled = false
        bt_start.setBackgroundResource(R.drawable.bg_bt_grey)
        // launch returns at once, so initView finishes while the first list load runs on the main
        // dispatcher.
        launch { loadImageList() }
        prompt_et.addTextChangedListener(PromptWatcher(this))
    }

    /**
     * With sticky set, an event posted before this subscriber registered is still delivered once
     * it registers. MAIN delivers it on the UI thread, where the reload also runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetEvent(event: MessageEvent) {
        // Other message types are ignored. Each completion event starts a fresh load, so repeated
        // events start repeated loads.
        if ("ai_image_download_complete" == event.messageType) {
            AppLogger.log("Image 下载完成！")
            launch { loadImageList() }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume")
    }

    override fun onClick(v: View) {
    }

    /**
     * Shared by initView, which adds the rotation, and onDestroy, which stops it.
     */
    val animatorSet = AnimatorSet()


    /**
     * end moves the animation to its final value before cancel. The final cancel() is the
     * CoroutineScope extension: it cancels scope's job along with any loadImageList still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorSet.end()
        animatorSet.cancel()
        cancel()
    }


}
