package app.clockface.dial

import android.view.View
import app.util.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity

/**
 * The custom dial's photo tapped: the gallery opens for one picture, compressed (the screen reads
 * the compressed path); the result comes back to the screen with request code 188.
 */
class PhotoSelectClickListener(private val activity: CustomClockFaceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PictureImageEngine.instance == null) PictureImageEngine.instance = PictureImageEngine(null)
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(PictureImageEngine.instance)
            .selectionMode(PictureConfig.SINGLE)
            .maxSelectNum(1)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
