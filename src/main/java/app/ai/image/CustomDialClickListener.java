/*
 * Handles the dial button on the image show screen. The connection state comes from the device
 * manager singleton at click time, so it reflects the moment of the tap rather than when the
 * listener was built.
 */
package app.ai.image;

import android.content.Intent;
import android.view.View;

import app.device.sync.DeviceManager2;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.ai.AIImageShowActivity;
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity;

import app.util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens custom dial design with the shown image, but only while a device is connected. Otherwise
 * the device_state_not_conn text is handed to ToastUtils.showToast.
 */
public final class CustomDialClickListener implements View.OnClickListener {
    public final AIImageShowActivity activity;

    public CustomDialClickListener(AIImageShowActivity aIImageShowActivity) {
        this.activity = aIImageShowActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (DeviceManager2.getInstance().isConnected()) {
            Intent intent = new Intent(activity, CustomDialActivity.class);
            // The URL is read from the activity at click time and sent under ai_image_url; a null
            // imageUrl is put as a null extra.
            intent.putExtra("ai_image_url", activity.imageUrl);
            activity.startActivity(intent);
            // Returning here keeps the not-connected toast from also showing after a launch.
            return;
        }
        // The text is taken from the application-wide context's resources, and the next line
        // throws if the lookup gave null.
        String message = OSportApplication.Companion.getContext().getResources().getString(R.string.device_state_not_conn);
        Intrinsics.checkNotNullExpressionValue(message, "getContext().resources.getString(id)");
        ToastUtils.showToast(activity, message);
    }
}
