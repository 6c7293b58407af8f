/*
 * Handles taps on the plan-share background grid, where bgIdList holds the selectable items and
 * bigBgIdList the full-size image resources. Position 0 clears the current selection and opens a
 * single-image PictureSelector pick with cropping. Any other unselected position becomes the
 * selected one, and its full-size image is shown in share_bg_iv. The activity's selectedBgPosition
 * is the shared state: each branch clears the old item, records the new position, then passes the
 * list back to the adapter so the grid redraws.
 */
package app.plan.share.listener;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.dradanor.orunningplus.bean.ItemSelectBean;
import com.dradanor.orunningplus.function.plan.share.PlanShareActivity;
import com.dradanor.orunningplus.function.plan.share.PlanShareBgAdapter;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.BluetoothFlags;
import app.util.PictureImageEngine;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BgClickListener implements OnItemClickListener {


    /**
     * This same list is given back to bgAdapter after each flag change, so the flags set here are
     * what the grid draws.
     */
    public final List bgIdList;
    public final PlanShareActivity activity;
    public final PlanShareBgAdapter bgAdapter;
    /**
     * Must hold at least bgIdList.size() - 1 entries, or a tap on the last grid item throws.
     */
    public final List bigBgIdList;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Kotlin null checks on the captured values; each one throws if its value is null.
        Intrinsics.checkNotNullParameter(bgIdList, "$bgIdList");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bgAdapter, "$bgSelectAdapter");
        Intrinsics.checkNotNullParameter(bigBgIdList, "$bigBgIdList");
        if (position == 0) {
            // The first item opens the gallery to pick a custom background
            AppLogger.instance.log("\u70b9\u51fb\u81ea\u5b9a\u4e49\u80cc\u666f");
            ((ItemSelectBean) bgIdList.get(activity.selectedBgPosition)).setSelected(false);
            activity.selectedBgPosition = position;
            bgAdapter.setList(bgIdList);
            // From API 33 the flag named for media images is cleared, and on older releases the
            // one named for external storage.
            if (Build.VERSION.SDK_INT >= 33) {
                BluetoothFlags.readMediaImages = false;
            } else {
                BluetoothFlags.readExternalStorage = false;
            }
            // Double-checked creation: the inner test is repeated under the class lock, so two
            // racing threads still build only one engine.
            if (PictureImageEngine.instance == null) {
                synchronized (PictureImageEngine.class) {
                    if (PictureImageEngine.instance == null) {
                        PictureImageEngine.instance = new PictureImageEngine(null);
                    }
                }
            }
            // One picture from the gallery (or the camera), four to a row, as PNG, cropped freely to a
            // square of 800x800 and compressed; it comes back with request code 188. The first
            // commit's sizeMultiplier(0.5f) and glideOverride(200, 200) (the grid's thumbnail size)
            // have no counterpart in this PictureSelector: the image engine loads the thumbnails.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageEngine(PictureImageEngine.instance)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isEnablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .setOutputCameraPath("")
                    .isEnableCrop(true)
                    .isCompress(true)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .isOpenClickSound(false)
                    .previewEggs(true)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(false)
                    .cropImageWideHigh(800, 800)
                    .withAspectRatio(800, 800)
                    .forResult(188);
        } else if (!((ItemSelectBean) bgIdList.get(position)).getSelected()) {
            ((ItemSelectBean) bgIdList.get(position)).setSelected(true);
            ((ItemSelectBean) bgIdList.get(activity.selectedBgPosition)).setSelected(false);
            // The new position is recorded only after both flags are updated, because the old
            // index was read from this field just above.
            activity.selectedBgPosition = position;
            // bigBgIdList has no entry for the picker item, so list position 3 maps to bigBgIdList
            // index 2.
            bgAdapter.setList(bgIdList);
            ((ImageView) activity._$_findCachedViewById(ViewIds.share_bg_iv)).setImageResource(((Number) bigBgIdList.get(position - 1)).intValue());
        }
    }

    public BgClickListener(List bgIdList, PlanShareActivity planShareActivity, PlanShareBgAdapter planShareBgAdapter, List bigBgIdList) {
        this.bgIdList = bgIdList;
        this.activity = planShareActivity;
        this.bgAdapter = planShareBgAdapter;
        this.bigBgIdList = bigBgIdList;
    }
}
