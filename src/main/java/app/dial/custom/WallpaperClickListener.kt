/*
 * Click handler that asks the host activity to switch to page 5 when the fragment sits in
 * CustomDialActivity; under any other host the click does nothing.
 */
package app.dial.custom

import android.view.View
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import com.dradanor.orunningplus.function.dialNewDesign.WallpaperFragment

class WallpaperClickListener(private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        if (fragment.activity is CustomDialActivity) {
            (fragment.activity as CustomDialActivity).switchPage(5)
        }
    }
}
