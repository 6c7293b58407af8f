/*
 * Handles the dialog that confirms pregnancy mode on the physiology goals screen. Cancel only
 * dismisses the dialog. Confirm stores 2 in MENSTRUAL_CYCLE_SETTING and "2" as
 * first_selected_mode, copies the first_pregnancy_setting flag into the activity's
 * menstruationBean, posts event_change_menstrual_cycle over EventBus, and opens the pregnancy
 * settings screen. It then leaves sb_voice4 as the only visible indicator and saves the bean
 * before dismissing.
 */
package app.zennovia

import android.view.View
import android.widget.ImageView
import app.core.ViewIds
import app.device.sync.UserDataStore
import app.util.AppLogger
import app.util.AppUtils
import app.util.PreferenceStore
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity
import com.dradanor.orunningplus.view.CommonDialog
import org.greenrobot.eventbus.EventBus

class PregnancyModeClickListener(
    private val dialog: CommonDialog,
    private val activity: PhysiologyGoalsSettingActivity
) : CommonDialog.OnClickBottomListener {
    
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        PreferenceStore.putValue("MENSTRUAL_CYCLE_SETTING", 2)
        // With no saved first_pregnancy_setting, isOpen becomes true.
        activity.menstruationBean.isOpen = PreferenceStore.getBoolean("first_pregnancy_setting", true)
        
        AppLogger.instance.log("不是实时数据存储==89${activity.menstruationBean.isOpen}")
        
        // 保存选择的模式
        PreferenceStore.putValue("first_selected_mode", "2")
        
        AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault())
        activity.startTo(PhysiologyGoalsSettingPregnancyActivity::class.java)
        
        // 更新UI状态
        activity.findViewById<ImageView>(ViewIds.sb_voice2).visibility = View.GONE
        activity.findViewById<ImageView>(ViewIds.sb_voice3).visibility = View.GONE
        activity.findViewById<ImageView>(ViewIds.sb_voice4).visibility = View.GONE
        // All three indicators are hidden first and sb_voice4 is then shown again, so it ends as
        // the only visible one.
        activity.findViewById<ImageView>(ViewIds.sb_voice4).visibility = View.VISIBLE
        
        // 保存设置
        UserDataStore.getInstance().saveMenstruation(activity.menstruationBean)
        dialog.dismiss()
    }
}
