package com.dradanor.orunningplus.function.breast

import android.view.View
import android.widget.TextView
import app.util.PreferenceStore
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.BreastDetectionRecordEntity
import com.vicpin.krealmextensions.queryFirst
import h.y.b.dialtype.DateFormat

/** The breast self-exam history: the saved exam date and reminder time, or "--" when none is saved. */
class BreastDetectionHistoryActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_breast_detection_history

    override fun initView() {
        initToolbar(getString(R.string.breast_detection_history), true)
        val record = BreastDetectionRecordEntity().queryFirst()
        findViewById<TextView>(R.id.tv_time_breast_detection).text = if (record == null || record.year == 0) "--" else
            ResourceHelper.formatDate(record.year, record.month, record.day, DateFormat.values()[PreferenceStore.getInt("time_format", 3)]) +
                String.format(java.util.Locale.US, " %02d:%02d", record.hour, record.minute)
    }

    override fun initInfo() {}

    override fun initData() {}

    override fun onClick(v: View) {}
}
