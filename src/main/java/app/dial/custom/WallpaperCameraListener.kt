package app.dial.custom

import android.view.View
import app.util.PictureImageEngine
import com.dradanor.orunningplus.function.dialNewDesign.WallpaperFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * The wallpaper page's camera tapped: a photo is taken, compressed, and comes back to the page
 * with request code 188 (WallpaperFragment.onActivityResult scales it to the dial).
 */
class WallpaperCameraListener(private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PictureImageEngine.instance == null) PictureImageEngine.instance = PictureImageEngine(null)
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(PictureImageEngine.instance)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
