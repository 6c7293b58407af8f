package app.ai.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.ai.AIImageShowActivity;
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a saved file in AIImageShowActivity. The local absolute path goes under IMAGE_URL, the
 * same extra that carries web URLs.
 */
public final class OpenImageFileClickListener implements View.OnClickListener {
    public final OpenAIDialActivity activity;

    public final File file;

    public OpenImageFileClickListener(OpenAIDialActivity openAIDialActivity, File file) {
        this.activity = openAIDialActivity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Activity currentActivity = this.activity;
        File imageFile = this.file;
        Intrinsics.checkNotNullParameter(currentActivity, "this$0");
        // The file is bound when the listener is built. A null file throws on click, not at
        // construction.
        Intrinsics.checkNotNullParameter(imageFile, "$file");
        Intent intent = new Intent(currentActivity, AIImageShowActivity.class);
        intent.putExtra("IMAGE_URL", imageFile.getAbsolutePath());
        currentActivity.startActivity(intent);
    }
}
