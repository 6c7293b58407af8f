package app.dial.custom

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.dialBg.DialBgActivity
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity
import com.dradanor.orunningplus.function.dialNewDesign.WallpaperFragment

/**
 * The wallpaper page's online-wallpaper button (shown when the watch supports it): opens the dial
 * backgrounds screen, which hands the chosen one back (WallpaperFragment.onActivityResult).
 */
class WallpaperPhotoListener(private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), DialBgActivity::class.java), DialDesignActivity.REQUEST_DIAL_BG)
    }
}
