/*
 * Builds a FileProvider content URI for the activity's imageUrl and asks the activity to save it
 * to the album. On SDK levels above Q, ACCESS_MEDIA_LOCATION is requested first through
 * PermissionX. The save happens only if that permission is granted, so a denial saves nothing and
 * shows nothing.
 */
package app.ai.image

import android.Manifest
import android.os.Build
import androidx.core.content.FileProvider
import com.dradanor.orunningplus.function.ai.AIImageShowActivity
import com.permissionx.guolindev.PermissionX
import java.io.File

suspend fun showImagePermission(activity: AIImageShowActivity){
    val file = File(activity.imageUrl)
    val contentUri = FileProvider.getUriForFile(activity,
        activity.packageName +".provider", file)

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){//Android 11
        val permissions = arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        PermissionX.init(activity).permissions(permissions.toList())
            .request { allGranted, _, _ ->
                if (allGranted) {
                    activity.saveImageToAlbum(contentUri)
                }
            }
    }else{
            activity.saveImageToAlbum(contentUri)
    }

}
