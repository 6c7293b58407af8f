package app.migration

import android.view.View
import com.dradanor.orunningplus.function.dataMigration.DataMigrationActivity

/** The check button of the data migration screen. */
class CheckClickListener(val activity: DataMigrationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.onCheck()
    }
}
