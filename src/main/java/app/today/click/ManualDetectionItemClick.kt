/*
 * Handles taps on a list of manual detection items: it opens ManualDetectionActivity with the
 * tapped item's ModelType as the ManualType extra, then closes the fragment's popup window if it
 * is still showing.
 */
package app.today.click

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.main.today.TodayFragment
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity
import app.manual.detection.ManualDetectionModelItem
import app.util.AppLogger

class ManualDetectionItemClick(val mFragment: TodayFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        // Every adapter item must be a ManualDetectionModelItem; any other type throws
        // ClassCastException here.
        val  manualDetectionModelItem = data[position] as ManualDetectionModelItem
        AppLogger.logger.log("当前选中  position ${position}   manualDetectionModelItem ${manualDetectionModelItem} ")
        val it = Intent(mFragment.mActivity, ManualDetectionActivity::class.java)
        //set manual detection
        it.putExtra("ManualType", manualDetectionModelItem.ModelType)
        mFragment.mActivity.startActivity(it)
        // Checked so that dismiss runs only on a popup that is showing.
        if (mFragment.popupWindow.isShowing) {
            mFragment.popupWindow.dismiss()
        }
    }
}
