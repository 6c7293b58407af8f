package shared.app.core.function.main.startsport

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment
import com.dradanor.orunningplus.function.connect.ConnectActivity

/** "Connect a watch" on the start-sport tab (shown while none is connected). */
class ConnClickListener(private val fragment: AlnoLiaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(ConnectActivity::class.java)
    }
}
