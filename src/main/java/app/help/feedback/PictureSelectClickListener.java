/*
 * Opens a multi-select picture picker from the feedback screen, configured through a single
 * PictureSelectionModel, with the picks returned to the activity under request code 188. Before
 * opening, it sets one of two BluetoothFlags permission flags to false according to the Android
 * version. It also lazily creates the shared ImageLoaderEngine the picker uses to load images.
 */
package app.help.feedback;

import android.os.Build;
import android.view.View;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

import app.util.BluetoothFlags;
import app.util.ImageLoaderEngine;

public final class PictureSelectClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public PictureSelectClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        // On API 33 and above only readMediaImages is cleared; below that only readExternalStorage
        // is cleared.
        if (Build.VERSION.SDK_INT >= 33) {
            BluetoothFlags.readMediaImages = false;
        } else {
            BluetoothFlags.readExternalStorage = false;
        }
        PictureSelector pictureSelector = PictureSelector.create(activity);
        PictureSelectionModel selectorBuilder = new PictureSelectionModel(pictureSelector, 0);
        // Double-checked creation: the second null test inside the lock stops two threads from
        // each building an engine and overwriting the other's.
        if (ImageLoaderEngine.instance == null) {
            synchronized (ImageLoaderEngine.class) {
                if (ImageLoaderEngine.instance == null) {
                    ImageLoaderEngine.instance = new ImageLoaderEngine();
                }
            }
        }
        selectorBuilder.imageEngine(ImageLoaderEngine.instance);
        // selectionConfig, imageConfig, cropConfig and captureConfig are all the same builder
        // object, so every setting below lands on one model.
        PictureSelectionModel selectionConfig = selectorBuilder;
        // From 1 to 9 items may be picked, shown four to a row, with both image and video preview
        // on and the camera entry shown.
        selectionConfig.maxSelectNum(9);
        selectionConfig.minSelectNum(1);
        selectionConfig.imageSpanCount(4);
        selectionConfig.selectionMode(PictureConfig.MULTIPLE);
        selectionConfig.isPreviewImage(true);
        selectionConfig.isPreviewVideo(true);
        selectionConfig.isEnablePreviewAudio(false);
        selectionConfig.isCamera(true);
        selectorBuilder.imageFormat(".png");
        PictureSelectionModel imageConfig = selectorBuilder;
        imageConfig.isZoomAnim(true);
        // sizeMultiplier 0.5F: the served PictureSelector has no such setting (ImageLoaderEngine sizes the thumbnails)
        imageConfig.setOutputCameraPath("");
        // Cropping is turned off here, although crop size, frame and grid options are still set
        // further down.
        imageConfig.isEnableCrop(false);
        imageConfig.isCompress(true);
        selectorBuilder.cropImageWideHigh(200, 200);
        PictureSelectionModel cropConfig = selectorBuilder;
        cropConfig.hideBottomControls(true);
        cropConfig.isGif(true);
        cropConfig.freeStyleCropEnabled(true);
        cropConfig.circleDimmedLayer(false);
        cropConfig.showCropFrame(true);
        cropConfig.showCropGrid(true);
        selectorBuilder.openClickSound(false);
        PictureSelectionModel captureConfig = selectorBuilder;
        captureConfig.isPreviewEggs(true);
        // Compression is on, with 100 passed as the minimum size for it.
        captureConfig.minimumCompressSize(100);
        captureConfig.synOrAsy(true);
        captureConfig.isDragFrame(true);
        captureConfig.videoQuality(0);
        // Video limits: picked videos between 10 and 15 seconds, recordings up to 30 seconds.
        captureConfig.videoMaxSecond(15);
        captureConfig.videoMinSecond(10);
        captureConfig.recordVideoSecond(30);
        captureConfig.isReturnEmpty(false);
        // Request code the activity receives the selected pictures with
        selectorBuilder.forResult(188);
    }
}
