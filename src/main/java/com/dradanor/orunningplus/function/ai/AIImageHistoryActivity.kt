/*
 * Lists the AI images saved under the AI_Image folder in a three-column grid, with an edit mode
 * that shows selection marks and a delete bar. The activity is its own CoroutineScope backed by
 * MainScope. initView colors the screen, builds the adapter on imageItems, and then launches a
 * coroutine that reads the folder on the IO dispatcher and publishes the result on the main
 * thread. Item clicks, the edit toggle and deletion are handled by listener classes that receive
 * this activity, and onDestroy cancels the scope so an unfinished load never reaches a destroyed
 * view.
 */
package com.dradanor.orunningplus.function.ai

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ai.image.AIImageBean
import app.ai.image.DeleteSelectedClickListener
import app.ai.image.EditToggleClickListener
import app.ai.image.ImageHistoryFileComparator
import app.ai.image.ImageItemClickListener
import app.util.StoragePaths
import app.util.AppCustomConfig
import app.util.FileUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import kotlinx.android.synthetic.main.activity_openai_image_history.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

class AIImageHistoryActivity : BaseActivity(), CoroutineScope {
    lateinit var adapter: AIHistoryImageAdapter
    @JvmField
    var isEditing = false
    @JvmField
    val imageItems = ArrayList<AIImageBean>()
    private val scope = MainScope()
    /**
     * Every coroutine launched from this activity runs in MainScope, which dispatches on the main
     * thread and is cancelled in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    public override fun getLayoutId(): Int {
        return R.layout.activity_openai_image_history
    }

    override fun initData() {}
    override fun initInfo() {}
    override fun onClick(v: View) {}
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
    override fun initView() {
        initToolbar("History", true)
        val themeColor = themeColor
        if (themeColor?.globalTextColor != null) {
            // The title, toolbar and delete bar take the navigation colors unless a custom white
            // theme is active.
            if (!AppCustomConfig.getInstance().isThemeColorCustom || themeColor.themeName != "white") {
                toolbar_title.setTextColor(if (themeColor.navTextColor == "" && TextUtils.isEmpty(themeColor.navTextColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor.navTextColor))
                toolbar.setBackgroundColor(if (themeColor.navBackColor == "" && TextUtils.isEmpty(themeColor.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor.navBackColor))
                delete_rl.setBackgroundColor(if (themeColor.navBackColor == "" && TextUtils.isEmpty(themeColor.navBackColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor.navBackColor))
            }
            // Two background entries give a left-to-right gradient, and any other count uses the
            // first entry alone as a solid color.
            if (backGroundColorLists?.size == 2) {
                val color = intArrayOf(if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(0)), if (backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(backGroundColorLists?.get(1))) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(1)))
                val colors = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color)
                ll_ai_image_history.setBackground(colors)
            } else {
                ll_ai_image_history.setBackgroundColor(if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(backGroundColorLists?.get(0))) resources.getColor(R.color.white) else Color.parseColor(backGroundColorLists?.get(0)))
            }
            if (themeColor.navImageColor != null) {
                if (themeColor.themeName != "white") iv_back.setColorFilter(if (themeColor.navImageColor == "" && TextUtils.isEmpty(themeColor.navImageColor)) resources.getColor(R.color.white) else Color.parseColor(themeColor.navImageColor))
            }
        }
        toolbar_edit_tv.setTextColor(ContextCompat.getColor(OSportApplication.getContext(), R.color.icon_green_color))
        adapter = AIHistoryImageAdapter(R.layout.item_ai_image, imageItems)
        val from = GridLayoutManager(this, 3)
        images_rv.setLayoutManager(from)
        images_rv.setAdapter(adapter)
        adapter.setOnItemClickListener(ImageItemClickListener(this))
        launch {
            // Files are gathered into a separate list, so imageItems changes only on the main
            // thread after the IO work has finished.
            val loaded = ArrayList<AIImageBean>()
            // Load the saved AI images from storage off the main thread
            withContext(Dispatchers.IO) {
                val rootDir = StoragePaths.root
                val afi = rootDir.absolutePath + File.separator + "AI_Image"
                if (FileUtils.exists(afi)) {
                    // listFiles returns null when the path is not a readable directory, and the
                    // null checks below treat that as an empty folder.
                    val imageFiles = File(afi).listFiles()
                    // listFiles gives no guaranteed order, so the comparator fixes the order the
                    // grid shows.
                    imageFiles?.sortWith(ImageHistoryFileComparator.INSTANCE)
                    if (imageFiles != null && imageFiles.isNotEmpty()) {
                        for (file in imageFiles) {
                            loaded.add(AIImageBean(imageFile = file))
                        }
                    }
                }
            }
            // An empty or missing folder leaves imageItems as it was instead of clearing it.
            if (loaded.isNotEmpty()) {
                imageItems.clear()
                imageItems.addAll(loaded)
            }
            // This runs even when nothing was loaded, so the adapter is always refreshed against
            // imageItems once the load finishes.
            adapter.setNewData(imageItems)
        }
        toolbar_edit_tv.setOnClickListener(EditToggleClickListener(this))
        delete_iv.setOnClickListener(DeleteSelectedClickListener(this))
    }

    companion object {
        const val ZERO = 0
    }
}
