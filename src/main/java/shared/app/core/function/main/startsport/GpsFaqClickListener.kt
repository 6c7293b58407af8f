package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import app.core.IntentExtras
import app.util.AppUtils
import com.dradanor.orunningplus.function.web.WebViewActivity

/** The "?" by the GPS signal: the app's FAQ page. */
class GpsFaqClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(Intent(fragment.mActivity, WebViewActivity::class.java).putExtra(IntentExtras.WEB_URL, AppUtils.getFaqUrl()))
    }
}
