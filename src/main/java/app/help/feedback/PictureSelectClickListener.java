package app.help.feedback;

import android.os.Build;
import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

import app.util.BluetoothFlags;
import app.util.ImageLoaderEngine;
import app.res.PictureSelectionModel;
import app.res.PictureSelector;

/**
 * Opens the picture picker for feedback attachments. The activity receives the results.
 */
public final class PictureSelectClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public PictureSelectClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        int defaultCode = FeedBackActivity.defaultCode;
        FeedBackActivity feedBackActivity = this.activity;
        // Only the storage-permission flag that matches the running API level is cleared. API 33
        // and above use the media-images flag; lower levels use the external-storage flag.
        if (Build.VERSION.SDK_INT >= 33) {
            BluetoothFlags.readMediaImagesFlag = false;
        } else {
            BluetoothFlags.readExternalStorageFlag = false;
        }
        PictureSelector pictureSelector = new PictureSelector(feedBackActivity);
        PictureSelectionModel selectorBuilder = new PictureSelectionModel(pictureSelector, 0);
        // Creates the shared loader engine lazily. The second null check inside the lock keeps two
        // racing callers from each creating one.
        if (ImageLoaderEngine.instance == null) {
            synchronized (ImageLoaderEngine.class) {
                if (ImageLoaderEngine.instance == null) {
                    ImageLoaderEngine.instance = new ImageLoaderEngine(null);
                }
            }
        }
        selectorBuilder.d(ImageLoaderEngine.instance);
        PictureSelectionConfig selectionConfig = selectorBuilder.a;
        selectionConfig.r = 9;
        selectionConfig.s = 1;
        selectionConfig.F = 4;
        selectionConfig.q = 2;
        selectionConfig.v0 = true;
        selectionConfig.w0 = true;
        selectionConfig.x0 = false;
        selectionConfig.r0 = true;
        selectorBuilder.e(".png");
        PictureSelectionConfig imageConfig = selectorBuilder.a;
        imageConfig.o0 = true;
        imageConfig.X0 = 0.5F;
        imageConfig.i1 = "";
        imageConfig.A0 = false;
        imageConfig.p0 = true;
        selectorBuilder.c(200, 200);
        PictureSelectionConfig cropConfig = selectorBuilder.a;
        cropConfig.I0 = true;
        cropConfig.s0 = true;
        cropConfig.B0 = true;
        cropConfig.C0 = false;
        cropConfig.G0 = true;
        cropConfig.H0 = true;
        selectorBuilder.f(false);
        PictureSelectionConfig captureConfig = selectorBuilder.a;
        captureConfig.L0 = true;
        captureConfig.E = 100;
        captureConfig.M0 = true;
        captureConfig.K0 = true;
        captureConfig.v = 0;
        captureConfig.A = 15000;
        captureConfig.B = 10000;
        captureConfig.C = 30;
        captureConfig.O0 = false;
        // Request code the activity receives the selected pictures with
        selectorBuilder.b(188);
    }
}
