package com.dradanor.orunningplus.function.help.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.help.HelpActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.StoragePaths;

/** Help and feedback: the feedback row opens the report, pictures are picked, and the report mail to the support address carries them and the diagnostic JSON. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * FileProvider keeps each authority's roots in a static cache; Robolectric gives every test
     * new folders, so a later test sharing a file would look in this test's ones.
     */
    @After
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static LocalMedia picture(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }

    @Test
    public void reportMailCarriesPicturesAndDiagnostics() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Collections.singletonMap("support_email_feedback", (Object) "help@example.test"));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.rl_help_feedback).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();

        // an empty description is refused
        screen.findViewById(R.id.cd_submit).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.tip_device_brand), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.iv_addpic).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>(Arrays.asList(picture("content://media/1"), picture("content://media/2")));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView images = screen.findViewById(R.id.rv_iamges);
        assertEquals(2, images.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_brand)).setText("Fitpro");
        ((EditText) screen.findViewById(R.id.et_model)).setText("W1");
        ((EditText) screen.findViewById(R.id.et_message)).setText("  steps stop syncing ");
        screen.findViewById(R.id.cd_submit).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(screen.getString(R.string.choose_email), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"help@example.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Fitpro") && body.endsWith("steps stop syncing\n"));
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, attached.size());
        assertEquals(Uri.parse("content://media/2"), attached.get(1));
        assertTrue(attached.get(2).toString().endsWith("DoNotDeleteDiagnosticLogs.json"));

        // the diagnostic JSON lists what the app lacks: CAMERA was granted, contacts not
        File log = new File(StoragePaths.getLogDirectory(), "DoNotDeleteDiagnosticLogs.json");
        JSONObject report = new JSONObject(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        assertEquals("Fitpro", report.getString("SmartwatchBrand"));
        JSONObject permission = report.getJSONObject("Permission");
        assertTrue(permission.has("READ_CONTACTS"));
        assertFalse(permission.has("CAMERA"));
    }

    /** Without the phone-state permission, empty fields still stop the mail and the typed message is sent. */
    @Test
    public void withoutPhoneStatePermissionFieldsAreCheckedAndMessageSent() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.cd_submit).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_brand)).setText("Fitpro");
        ((EditText) screen.findViewById(R.id.et_model)).setText("W1");
        ((EditText) screen.findViewById(R.id.et_message)).setText("steps stop syncing");
        screen.findViewById(R.id.cd_submit).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.endsWith("steps stop syncing\n"));
    }

    /** What the user types in the feedback fields reads on them in gray, black and white. */
    @Test
    public void typedTextReadsOnTheFields() {
        for (int theme : new int[]{2, 1, 0}) {
            app.util.PreferenceStore.put("THEME", theme);
            FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            for (int id : new int[]{R.id.et_brand, R.id.et_model, R.id.et_message}) {
                EditText field = screen.findViewById(id);
                field.setText("Fitpro W1");
                double ratio = androidx.core.graphics.ColorUtils.calculateContrast(field.getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) field.getBackground()).getColor());
                assertTrue(theme + " " + screen.getResources().getResourceEntryName(id) + " " + ratio, ratio >= 4.5);
            }
        }
    }

    @Test
    public void theFaqReminderOpensTheFaqPage() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.positive).performClick();
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.dradanor.orunningplus.function.web.WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(app.util.AppUtils.Companion.getFaqUrl(), faq.getStringExtra(app.core.config.Constants.extraUrlKey));
        assertFalse(tip.isShowing());

        android.widget.ImageView back = screen.findViewById(R.id.iv_back); // the back arrow shows and closes the screen
        assertTrue(back.getDrawable() != null && back.getGlobalVisibleRect(new android.graphics.Rect()));
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
