package app.plan.share.listener;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.dradanor.orunningplus.bean.ItemSelectBean;
import com.dradanor.orunningplus.function.plan.share.PlanShareActivity;
import com.dradanor.orunningplus.function.plan.share.PlanShareBgAdapter;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.BluetoothFlags;
import app.util.PictureImageEngine;
import app.res.p0;
import app.res.q0;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles taps on the background list. Item 0 opens the image picker; every other item shows a
 * built-in background from bigBgIdList.
 */
public final class BgClickListener implements BaseQuickAdapter.OnItemClickListener {


    public final List bgIdList;
    public final PlanShareActivity activity;
    public final PlanShareBgAdapter bgAdapter;
    public final List bigBgIdList;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List bgIds = this.bgIdList;
        PlanShareActivity activity = this.activity;
        BaseQuickAdapter adapter = this.bgAdapter;
        List bigBgIds = this.bigBgIdList;
        int defaultValue = PlanShareActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(bgIds, "$bgIdList");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$bgSelectAdapter");
        Intrinsics.checkNotNullParameter(bigBgIds, "$bigBgIdList");
        // Position 0 is handled even when it is already selected, so each tap opens the picker
        // again.
        if (position == 0) {
            // The first item opens the gallery to pick a custom background
            AppLogger.instance.log("\u70b9\u51fb\u81ea\u5b9a\u4e49\u80cc\u666f");
            ((ItemSelectBean) bgIds.get(activity.selectedBgPosition)).setSelected(false);
            activity.selectedBgPosition = position;
            adapter.setNewData(bgIds);
            // API 33 and up use the image media permission, and lower levels use external storage,
            // so only the flag for the running level is cleared.
            if (Build.VERSION.SDK_INT >= 33) {
                BluetoothFlags.readMediaImages = false;
            } else {
                BluetoothFlags.readExternalStorage = false;
            }
            q0 selector = new q0(activity);
            p0 model = new p0(selector, 1);
            model.a.r = 1;
            // Lazy shared instance; the second check inside the lock keeps two threads from each
            // creating an engine.
            if (PictureImageEngine.instance == null) {
                synchronized (PictureImageEngine.class) {
                    if (PictureImageEngine.instance == null) {
                        PictureImageEngine.instance = new PictureImageEngine(null);
                    }
                }
            }
            model.d(PictureImageEngine.instance);
            PictureSelectionConfig config = model.a;
            config.s = 1;
            config.F = 4;
            config.q = 1;
            config.v0 = true;
            config.w0 = false;
            config.x0 = false;
            config.r0 = true;
            model.e(".png");
            config = model.a;
            config.o0 = true;
            config.X0 = 0.5f;
            config.i1 = "";
            config.A0 = true;
            config.p0 = true;
            model.c(200, 200);
            config = model.a;
            config.I0 = true;
            config.s0 = false;
            config.B0 = true;
            config.C0 = false;
            config.G0 = true;
            config.H0 = true;
            model.f(false);
            config = model.a;
            config.L0 = true;
            config.E = 100;
            config.M0 = true;
            config.J0 = true;
            config.K0 = true;
            config.O0 = false;
            model.a(800, 800);
            model.g(800, 800);
            model.b(188);
        } else if (!((ItemSelectBean) bgIds.get(position)).getSelected()) {
            ((ItemSelectBean) bgIds.get(position)).setSelected(true);
            ((ItemSelectBean) bgIds.get(activity.selectedBgPosition)).setSelected(false);
            // The new item is marked before the old one is cleared; the getSelected check
            // guarantees the two positions differ.
            activity.selectedBgPosition = position;
            // bigBgIdList has no entry for the picker item, so list position 3 maps to bigBgIds
            // index 2.
            adapter.setNewData(bgIds);
            ((ImageView) activity._$_findCachedViewById(ViewIds.share_bg_iv)).setImageResource(((Number) bigBgIds.get(position - 1)).intValue());
        }
    }

    public BgClickListener(List list, PlanShareActivity planShareActivity, PlanShareBgAdapter planShareBgAdapter, List list2) {
        this.bgIdList = list;
        this.activity = planShareActivity;
        this.bgAdapter = planShareBgAdapter;
        this.bigBgIdList = list2;
    }
}
