package app.dial.custom

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.dialBg.DialBgActivity
import com.dradanor.orunningplus.function.dialNewDesign.WallpaperFragment

/** The wallpaper page's online-wallpaper button (shown when the watch supports it): opens the dial backgrounds screen. */
class WallpaperPhotoListener(private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.requireContext(), DialBgActivity::class.java))
    }
}
