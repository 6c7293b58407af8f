/*
 * Handles the generate button. It hides the soft keyboard and swaps the picture list and tip text
 * for a running loading animation. It then either starts image creation in the activity's
 * coroutine scope or, when no key is stored, shows a toast and puts the list back. Views are
 * looked up by id on every click, so the activity's layout must already contain all of them.
 */
package app.ai.image

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.net.ai.AIManager
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity
import kotlinx.coroutines.launch
import app.util.ToastUtils

/**
 * 生成图片点击事件
 */
class AIDialClickListener(private val activity: OpenAIDialActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        //获取输入法管理器
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0) //隐藏键盘

        // The list is hidden and the animation shown before the key check, so the no-key branch
        // below must undo both changes.
        activity.findViewById<RecyclerView>(ViewIds.new_picture_rv).visibility = View.GONE
        activity.findViewById<LinearLayout>(ViewIds.ll_animation).visibility = View.VISIBLE
        activity.findViewById<TextView>(ViewIds.add_picture_tip_tv).visibility = View.GONE
        activity.animatorSet.start()
        // Generation starts only when a key is stored; otherwise a toast is shown and the
        // animation stops and the list shows again.
        if (AIManager.currentApiKey.isNotEmpty()) {

            // launch is called with the activity as receiver, so createImage runs in the
            // activity's scope; on this path this listener never ends the animation.
            activity.launch {
                activity.createImage()
            }

        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.ai_no_key))
            activity.findViewById<LinearLayout>(ViewIds.ll_animation).visibility = View.GONE
            activity.findViewById<RecyclerView>(ViewIds.new_picture_rv).visibility = View.VISIBLE
            activity.animatorSet.end()
        }

    }
}
