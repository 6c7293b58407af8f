package app.fit.core.feature.main.today

import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.ResourceHelper
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment

/** The toolbar's share icon shares the page, at most once a second, as the other Today tabs do. */
class ShareClickListener(private val fragment: IcTodaySpecificFragment) : View.OnClickListener {
    private var sharing = false

    override fun onClick(v: View?) {
        if (sharing) return
        sharing = true
        ResourceHelper.instance.applyShareState(fragment.requireActivity(), fragment.requireContext())
        Handler(Looper.getMainLooper()).postDelayed({ sharing = false }, 1000)
    }
}
