/*
 * Handles a tap on a manual-detection entry in TodaySpecificFragment by starting
 * ManualDetectionActivity for that entry's ModelType, then closing the fragment's popup if it is
 * open.
 */
package app.main.todayspecific

import android.content.Intent
import android.view.View
import app.manual.detection.ManualDetectionModelItem
import app.util.AppLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity

class SpecificManualItemClick(private val fragment: TodaySpecificFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter entry is a ManualDetectionModelItem and position is within
        // adapter.data; any other type or index throws.
        val manualDetectionModelItem = adapter.data[position] as ManualDetectionModelItem
        AppLogger.log("当前选中  position " + position + "   manualDetectionModelItem " + manualDetectionModelItem + " ")
        // 创建一个Intent，用于启动ManualDetectionActivity
        val intent = Intent(fragment.mActivity, ManualDetectionActivity::class.java).apply {
            // 将选中的ManualDetectionModelItem的类型作为额外的数据添加到Intent中
            putExtra("ManualType", manualDetectionModelItem.ModelType)
        }
        // Started from the fragment's mActivity with plain startActivity, so no result comes back;
        // the popup is only dismissed after the launch is requested.
        fragment.mActivity.startActivity(intent)
        // 如果popupWindow正在显示，那么关闭它
        if (fragment.popupWindow.isShowing) {
            fragment.popupWindow.dismiss()
        }
    }
}
