package com.dradanor.orunningplus.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.benda.fitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void okAndCancelReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity, false, false)
                .setTitle("Reminder").setMessage("Save?")
                .setPositiveText("OK").setNegtiveText("Cancel");
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override public void onOkClick() { clicks.add("ok"); }
            @Override public void onCancelClick() { clicks.add("cancel"); }
        });
        dialog.show();

        dialog.findViewById(R.id.positive).performClick();
        dialog.findViewById(R.id.negtive).performClick();

        assertEquals(List.of("ok", "cancel"), clicks);
    }

    @Test
    public void singleDialogHasNoCancelButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity, false, false).setSingle(true);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.negtive).getVisibility());
    }
}
