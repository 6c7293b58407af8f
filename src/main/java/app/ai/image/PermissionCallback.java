/*
 * Receives the outcome of a permission request made for the image show screen. It saves the held
 * image URI to the album only when every requested permission was granted.
 */
package app.ai.image;

import android.net.Uri;

import com.dradanor.orunningplus.function.ai.AIImageShowActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.permissionx.guolindev.callback.RequestCallback;

public final class PermissionCallback implements RequestCallback {
    public final AIImageShowActivity activity;

    public final Uri uri;

    public PermissionCallback(AIImageShowActivity aIImageShowActivity, Uri uri) {
        this.activity = aIImageShowActivity;
        this.uri = uri;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Any denial is ignored without a message.
        if (allGranted) {
            // The uri is asserted non-null only on the granted path, so a null uri throws there.
            Intrinsics.checkNotNull(uri);
            activity.saveImageToAlbum(uri);
        }
    }
}
