/*
 * Saves the shown image. A URL matching the web URL pattern is downloaded with OkHttp into an
 * AI_Image folder under the app's storage root, and the screen closes as soon as the request is
 * queued. Anything else goes to a coroutine on the activity's lifecycle scope that runs
 * showImagePermission, which leads to PermissionCallback.
 */
package app.ai.image;

import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.util.StoragePaths;
import app.util.FileUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dradanor.orunningplus.function.ai.AIImageShowActivity;

import java.io.File;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SaveImageClickListener implements View.OnClickListener {
    public final AIImageShowActivity activity;

    public SaveImageClickListener(AIImageShowActivity aIImageShowActivity) {
        this.activity = aIImageShowActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String url = activity.imageUrl;
        // A null imageUrl throws here, before the pattern is tested.
        Intrinsics.checkNotNull(url);
        Intrinsics.checkNotNullParameter(url, "url");
        // Remote images are downloaded into the AI_Image folder, local ones go through the coroutine.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StoragePaths.getRootDir().getAbsolutePath());
            String separator = File.separator;
            String imageDir = builder.append(separator).append("AI_Image").toString();
            // The folder is created on demand, before the target path is built inside it.
            if (!FileUtils.exists(imageDir)) {
                FileUtils.createDir(imageDir);
            }

            // The file name is whole seconds: 5000123 ms becomes 5000.jpg, so two saves within the
            // same second get the same name.
            String targetPath = imageDir + separator + (new Date().getTime() / 1000) + ".jpg";
            String imageUrl = activity.imageUrl;
            if (!(imageUrl == null || imageUrl.length() == 0)) {
                String downloadUrl = activity.imageUrl;
                Intrinsics.checkNotNull(downloadUrl);
                // The call runs asynchronously, and ImageDownloadCallback is given the target
                // path.
                FirebasePerfOkHttpClient.enqueue(new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()),
                        new ImageDownloadCallback(targetPath));
            }
            // finish does not wait for the download, so the screen closes while the request may
            // still be in flight.
            activity.finish();
        } else {
            // Because the coroutine is tied to the activity's lifecycle scope, it is cancelled
            // when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ShowImagePermissionCoroutineKt.showImagePermission(activity, continuation));
        }
    }
}
