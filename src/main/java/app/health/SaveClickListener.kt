package app.health

import android.view.View
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.googlefit.ProviderStatus
import app.util.DateUtils2
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.weight.WeightAddActivity
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Saves the entry: the chosen day at the chosen hour and minute, the weight in kilograms, under
 * the bound watch; the next free id. Health Connect, where installed, gets the weight too
 * (writeWeight checks its permission). The other screens hear "WEIGHT_ADD"; the screen closes.
 */
class SaveClickListener(private val activity: WeightAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        save()
        val healthConnect = OSportApplication.getInstance().healthConnectManager
        if (healthConnect.providerStatus == ProviderStatus.INSTALLED) {
            activity.launch { writeWeight(healthConnect, activity) }
        }
        EventBus.getDefault().post(MessageEvent("WEIGHT_ADD"))
        activity.finish()
    }

    fun save(): WeightBean {
        val time = Calendar.getInstance().apply {
            time = activity.date
            set(Calendar.HOUR_OF_DAY, activity.selectedHour)
            set(Calendar.MINUTE, activity.selectedMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        val bean = WeightBean()
        bean.id = (WeightBean().queryAll().maxOfOrNull { it.id } ?: 0) + 1
        bean.macAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        bean.weightValue = activity.weight
        bean.date = time
        bean.year = DateUtils2.getYear(time)
        bean.month = DateUtils2.getMonth(time)
        bean.day = DateUtils2.getDay(time)
        bean.hour = activity.selectedHour
        bean.minute = activity.selectedMinute
        bean.week = DateUtils2.weekNumber(time)
        bean.save()
        return bean
    }
}
