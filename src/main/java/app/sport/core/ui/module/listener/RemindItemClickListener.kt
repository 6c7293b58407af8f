package app.sport.core.ui.module.listener

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.main.remind.AddRemindActivity
import com.dradanor.orunningplus.function.main.remind.RemindFragment

/** A tap on an alarm opens it in the alarm editor. */
class RemindItemClickListener(private val fragment: RemindFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(fragment.activity, AddRemindActivity::class.java)
        intent.putExtra(AddRemindActivity.EXTRA_INDEX, position)
        fragment.startActivity(intent)
    }
}
