/*
 * Handles a tap on a manual-detection entry in TodayCircleFragment by opening
 * ManualDetectionActivity for that entry's ModelType, then closing the fragment's popup if it is
 * showing.
 */
package app.main.todaycircle

import android.content.Intent
import android.view.View
import app.manual.detection.ManualDetectionModelItem
import app.util.AppLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity

class CircleManualItemClick(private val fragment: TodayCircleFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter entry is a ManualDetectionModelItem and that position lies within
        // adapter.data; otherwise the cast or index throws.
        val manualDetectionModelItem = adapter.data[position] as ManualDetectionModelItem
        AppLogger.log("当前选中  position " + position + "   manualDetectionModelItem " + manualDetectionModelItem + " ")
        // 创建一个Intent来启动ManualDetectionActivity
        val intent = Intent(fragment.mActivity, ManualDetectionActivity::class.java)
        // 将当前选中的模型类型添加为附加数据
        intent.putExtra("ManualType", manualDetectionModelItem.ModelType)
        // Started from the fragment's mActivity with startActivity, so no result is returned to
        // this screen.
        fragment.mActivity.startActivity(intent)
        // 如果popupWindow正在显示，那么隐藏它
        if (fragment.popupWindow.isShowing) {
            fragment.popupWindow.dismiss()
        }
    }
}
