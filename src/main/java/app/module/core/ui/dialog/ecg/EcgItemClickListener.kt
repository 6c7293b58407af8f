package app.module.core.ui.dialog.ecg

import android.content.Intent
import android.view.View
import app.event.MessageEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.bean.ECGBean
import com.dradanor.orunningplus.function.ecg.EcgReplayActivity
import com.dradanor.orunningplus.function.main.health.HealthFragment
import org.greenrobot.eventbus.EventBus

/**
 * A row of the ECG list: opens the replay screen and hands it the row's record, as the other
 * ECG openers do (start the screen, then the sticky "ECG_DETAIL_DATA" event).
 */
class EcgItemClickListener(private val fragment: HealthFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val ecg = adapter.data[position] as ECGBean
        fragment.startActivity(Intent(fragment.mActivity, EcgReplayActivity::class.java))
        EventBus.getDefault().postSticky(MessageEvent("ECG_DETAIL_DATA", ecg))
    }
}
