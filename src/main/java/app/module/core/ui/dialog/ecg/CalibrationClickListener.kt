package app.module.core.ui.dialog.ecg

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.ecg.CalibrationActivity
import com.dradanor.orunningplus.function.main.health.HealthFragment

/** The ECG tab's calibration button: opens the blood-pressure calibration screen. */
class CalibrationClickListener(private val fragment: HealthFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.mActivity, CalibrationActivity::class.java))
    }
}
