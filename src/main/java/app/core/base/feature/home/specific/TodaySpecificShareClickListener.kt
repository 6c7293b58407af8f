package app.core.base.feature.home.specific

import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.ResourceHelper
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment

/** The toolbar's share icon shares the page, at most once a second, as the Today list's does. */
class TodaySpecificShareClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    private var sharing = false

    override fun onClick(v: View?) {
        if (sharing) return
        sharing = true
        ResourceHelper.instance.applyShareState(fragment.requireActivity(), fragment.requireContext())
        Handler(Looper.getMainLooper()).postDelayed({ sharing = false }, 1000)
    }
}
