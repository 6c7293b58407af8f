/*
 * Opens one stored image file in the image show screen. Each listener is built for a single file
 * and sends its absolute path under IMAGE_URL, the key DialImageItemClickListener fills with a
 * remote URL. The show screen can therefore receive either form.
 */
package app.ai.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.ai.AIImageShowActivity;
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class OpenImageFileClickListener implements View.OnClickListener {
    public final OpenAIDialActivity activity;

    public final File file;

    public OpenImageFileClickListener(OpenAIDialActivity openAIDialActivity, File file) {
        this.activity = openAIDialActivity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both captured values are checked for null before the intent is built.
        Intrinsics.checkNotNullParameter(file, "$file");
        Intent intent = new Intent(activity, AIImageShowActivity.class);
        intent.putExtra("IMAGE_URL", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
