package com.dradanor.orunningplus.function.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.benda.fitpro.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.ai.OpenAIServer;
import app.net.ai.AIManager;
import app.util.PreferenceStore;
import app.util.StoragePaths;

/** The AI image dial screens: the OpenAI key, images from a prompt, the image history. */
@RunWith(RobolectricTestRunner.class)
public class OpenAIScreensTest {

    @Before
    public void noSystemKey() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ai_chatgpt_api_key", (Object) "X"));
        PreferenceStore.put("open_ai", "");
        AIManager.Companion.setCurrentApiKey("");
        app.device.sync.DeviceManager2.INSTANCE.setCurrentManager(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button shows its art on the screen. */
    private static void assertShown(View button) {
        assertTrue(((android.widget.ImageView) button).getDrawable() != null && button.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void keyIsSavedClearedAndDeleted() {
        OpenAIKeyActivity activity = Robolectric.buildActivity(OpenAIKeyActivity.class).setup().get();
        EditText keyField = activity.findViewById(R.id.key_et);
        View save = activity.findViewById(R.id.bt_save_key);
        assertEquals("AI dials need your own OpenAI API key.", ((android.widget.TextView) activity.findViewById(R.id.tip_tv)).getText().toString());
        assertFalse(save.isEnabled());

        keyField.setText("sk-local");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals("sk-local", PreferenceStore.INSTANCE.getString("open_ai", ""));
        assertEquals("sk-local", AIManager.Companion.getCurrentApiKey());
        assertEquals(OpenAIDialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertShown(activity.findViewById(R.id.delete_edit_img));
        activity.findViewById(R.id.delete_edit_img).performClick();
        assertEquals("", keyField.getText().toString());

        // a saved key shows the delete link; its dialog's OK forgets the key
        OpenAIKeyActivity again = Robolectric.buildActivity(OpenAIKeyActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.delete_tip_tv).getVisibility());
        again.findViewById(R.id.delete_tip_tv).performClick();
        again.dialog.findViewById(R.id.positive).performClick();
        assertEquals("", PreferenceStore.INSTANCE.getString("open_ai", ""));
        assertEquals("", AIManager.Companion.getCurrentApiKey());
        assertTrue(again.isFinishing());
    }

    /** The key field hides the middle of the key also where its text is read by range. */
    @Test
    public void theKeyFieldMasksTheKeyReadByRange() {
        OpenAIKeyActivity activity = Robolectric.buildActivity(OpenAIKeyActivity.class).setup().get();
        EditText keyField = activity.findViewById(R.id.key_et);
        CharSequence shown = keyField.getTransformationMethod().getTransformation("sk-abcdefgh", keyField);
        assertEquals("sk-a***efgh", shown.subSequence(0, shown.length()).toString());
    }

    /**
     * A saved key and a typed prompt read on their screens, and the words of
     * the disabled update and Create read on their grey, in gray, black and white.
     */
    @Test
    public void keyPromptAndGreyButtonsRead() {
        PreferenceStore.put("open_ai", "sk-local");
        for (int theme : new int[]{2, 1, 0}) {
            PreferenceStore.put("THEME", theme);
            OpenAIKeyActivity key = Robolectric.buildActivity(OpenAIKeyActivity.class).setup().get();
            assertReads(theme + " key", key.findViewById(R.id.key_et), key.findViewById(R.id.ll_chatgpt_setting), 3);
            assertReads(theme + " update", key.findViewById(R.id.bt_save_key), key.findViewById(R.id.bt_save_key), 4.5);
            OpenAIDialActivity dial = Robolectric.buildActivity(OpenAIDialActivity.class).setup().get();
            assertReads(theme + " Create", dial.findViewById(R.id.bt_start), dial.findViewById(R.id.bt_start), 4.5);
            ((EditText) dial.findViewById(R.id.prompt_et)).setText("a red fox");
            assertReads(theme + " prompt", dial.findViewById(R.id.prompt_et), dial.findViewById(R.id.ai_watch_face_ll), 3);
        }
    }

    /** The text's contrast with the (first) colour [under] paints is at least [least]. */
    private static void assertReads(String what, android.widget.TextView text, View under, double least) {
        android.graphics.drawable.Drawable d = under.getBackground();
        int paint = d instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) d).getColor()
                : ((android.graphics.drawable.GradientDrawable) d).getColors() != null ? ((android.graphics.drawable.GradientDrawable) d).getColors()[0]
                : ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
        double ratio = androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), paint);
        assertTrue(what + " " + ratio, ratio >= least);
    }

    @Test
    public void promptMakesImagesOnTheServer() throws Exception {
        try (OpenAIServer server = new OpenAIServer()) {
            server.answer("/v1/images/generations", 200, "{\"created\":1,\"data\":["
                    + "{\"url\":\"https://img.test/1.png\"},{\"url\":\"https://img.test/2.png\"},"
                    + "{\"url\":\"https://img.test/3.png\"},{\"url\":\"https://img.test/4.png\"}]}");
            OpenAIDialActivity activity = Robolectric.buildActivity(OpenAIDialActivity.class).setup().get();
            View start = activity.findViewById(R.id.bt_start);
            assertFalse(start.isEnabled());
            // the tip shows; the creating caption waits for a tap on Create
            assertEquals("Describe a picture, then tap Create", ((android.widget.TextView) activity.findViewById(R.id.add_picture_tip_tv)).getText().toString());
            assertFalse(activity.findViewById(R.id.tv_connect_searching).isShown());

            // no key: the tip, no request; the creating caption and its spinner stop, the list shows
            ((EditText) activity.findViewById(R.id.prompt_et)).setText("a red fox");
            assertTrue(start.isEnabled());
            start.performClick();
            assertEquals(activity.getString(R.string.ai_no_key), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.findViewById(R.id.tv_connect_searching).isShown());
            assertFalse(activity.getAnimatorSet().isRunning());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.new_picture_rv).getVisibility());

            AIManager.Companion.setCurrentApiKey("sk-local");
            start.performClick();
            waitFor(() -> activity.findViewById(R.id.new_picture_rv).getVisibility() == View.VISIBLE); // shown on the main thread once the request returns

            assertEquals(4, activity.adapter.getItemCount());
            assertEquals("https://img.test/1.png", activity.items.get(0).getUrl());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.new_picture_rv).getVisibility());
            String request = server.requests.get(0);
            assertTrue(request, request.startsWith("POST /v1/images/generations Bearer sk-local"));
            assertTrue(request, request.contains("a red fox"));

            // the settings button opens the key screen
            assertShown(activity.findViewById(R.id.toolbar_setting));
            activity.findViewById(R.id.toolbar_setting).performClick();
            assertEquals(OpenAIKeyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void historyDeletesTheSelectedImage() throws Exception {
        File dir = new File(StoragePaths.getRootDir(), "AI_Image");
        dir.mkdirs();
        File older = new File(dir, "1.jpg");
        File newer = new File(dir, "2.jpg");
        assertTrue(older.createNewFile() && newer.createNewFile());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        AIImageHistoryActivity activity = Robolectric.buildActivity(AIImageHistoryActivity.class).setup().get();
        waitFor(() -> activity.imageItems.size() == 2);
        assertEquals(newer, activity.imageItems.get(0).getImageFile());

        activity.findViewById(R.id.toolbar_edit_tv).performClick();
        assertTrue(activity.isEditing);
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, activity.findViewById(R.id.images_rv), 0);
        assertShown(activity.findViewById(R.id.delete_iv));
        activity.findViewById(R.id.delete_iv).performClick();
        waitFor(() -> !newer.exists());

        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, activity.imageItems.size());
    }

    @Test
    public void shownImageIsSavedAndMadeIntoADial() throws Exception {
        try (OpenAIServer server = new OpenAIServer()) {
            server.answer("/files/fox.png", 200, "PNGDATA");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIImageShowActivity.class)
                    .putExtra("IMAGE_URL", "https://api.openai.com/files/fox.png")
                    .putExtra("PROMPT", "a red fox");
            AIImageShowActivity activity = Robolectric.buildActivity(AIImageShowActivity.class, intent).setup().get();

            // no watch connected: the tip instead of the designer
            app.device.sync.DeviceManager2.getInstance().setCurrentManager(null);
            activity.findViewById(R.id.bt_make_dial).performClick();
            assertEquals(activity.getString(R.string.device_state_not_conn), ShadowToast.getTextOfLatestToast());

            File dir = new File(StoragePaths.getRootDir(), "AI_Image");
            activity.findViewById(R.id.bt_save).performClick();
            waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == 7);
            assertEquals("PNGDATA", new String(java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath())));
            assertShown(activity.findViewById(R.id.toolbar_share));
            // the share downloads through HttpsURLConnection, whose default factory an earlier test may have made
            javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            trust.init((java.security.KeyStore) null);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            javax.net.ssl.SSLSocketFactory before = javax.net.ssl.HttpsURLConnection.getDefaultSSLSocketFactory();
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            try {
                activity.findViewById(R.id.toolbar_share).performClick();
                waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null); // downloaded off the main thread
            } finally {
                javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(before);
            }
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.benda.fitpro.provider/"));
            // the link names the picture written, so the receiving app reads its bytes
            try (java.io.InputStream shared = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
                assertEquals("PNGDATA", new String(shared.readAllBytes()));
            }
        }
    }

    @Test
    public void designerWritesTheDialFileOfThePicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity.class)
                .putExtra("ai_image_url", "https://img.test/1.png");
        com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity activity =
                Robolectric.buildActivity(com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity.class, intent)
                        .setup().get();
        assertEquals("https://img.test/1.png", activity.getWallpaperUrl());
        File file = activity.generateDialFile();
        assertTrue(file.length() > 0);
        assertEquals(new File(StoragePaths.getDialDirectory(), "custom_dial.png"), file);
    }

    @Test
    public void clearedKeyFallsBackToTheRemoteKeyUnlessItIsX() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ai_chatgpt_api_key", (Object) "sk-remote"));
        AIManager.Companion.getInstance().setApiKey("");
        assertEquals("sk-remote", AIManager.Companion.getCurrentApiKey());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ai_chatgpt_api_key", (Object) "X"));
        AIManager.Companion.getInstance().setApiKey("");
        assertEquals("", AIManager.Companion.getCurrentApiKey());
        AIManager.Companion.getInstance().setApiKey("sk-own");
        assertEquals("sk-own", AIManager.Companion.getCurrentApiKey());
    }
}
