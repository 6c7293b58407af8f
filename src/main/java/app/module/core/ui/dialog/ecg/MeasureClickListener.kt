package app.module.core.ui.dialog.ecg

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.ecg.EcgMeasurActivity
import com.dradanor.orunningplus.function.main.health.HealthFragment

/** The ECG tab's measure button: opens the ECG measurement screen. */
class MeasureClickListener(private val fragment: HealthFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.mActivity, EcgMeasurActivity::class.java))
    }
}
