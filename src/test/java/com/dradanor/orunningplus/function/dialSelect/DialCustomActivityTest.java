package com.dradanor.orunningplus.function.dialSelect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.UserDataStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ZdDialModel;
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My designs: the watch's saved dial designs are listed; one is opened in the designer, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class DialCustomActivityTest {

    @Test
    public void savedDesignsAreListedEditedAndDeleted() {
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:02");
        info.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(info);
        RealmExtensionsKt.deleteAll(new ZdDialModel());
        ZdDialModel mine = new ZdDialModel();
        mine.setDialId(11L);
        mine.setMacAddress("AA:BB:CC:DD:EE:02");
        RealmExtensionsKt.save(mine);
        ZdDialModel mine2 = new ZdDialModel();
        mine2.setDialId(12L);
        mine2.setMacAddress("AA:BB:CC:DD:EE:02");
        RealmExtensionsKt.save(mine2);
        ZdDialModel otherWatch = new ZdDialModel();
        otherWatch.setDialId(13L);
        otherWatch.setMacAddress("11:22:33:44:55:66");
        RealmExtensionsKt.save(otherWatch);

        DialCustomActivity screen = Robolectric.buildActivity(DialCustomActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_dial_custom);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("this watch's designs", 2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_dial_bg_custom_item_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomDialActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(12L, edit.getLongExtra("dial_design_dial_id", 0));

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dial_bg_custom_item_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(2, RealmExtensionsKt.queryAll(new ZdDialModel()).size());
        assertEquals(12L, screen.getPresenter().getDialList().get(0).getDialId());
    }
}
