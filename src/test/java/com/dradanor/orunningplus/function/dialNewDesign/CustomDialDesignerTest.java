package com.dradanor.orunningplus.function.dialNewDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.ZdDialElementModel;
import com.dradanor.orunningplus.bean.ZdDialInfo;
import com.dradanor.orunningplus.bean.ZdDialModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.device.sync.DeviceManager2;
import app.dial.custom.DialConfirmListener;
import app.device.sync.OplayerLink;
import app.settings.LocalServer;
import com.dradanor.orunningplus.function.dialBg.DialBgActivity;
import app.util.PreferenceStore;
import h.y.b.dialtype.DialElement;

/** The dial designer: its pages, the elements it places on the dial, and the designed dial saved and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialDesignerTest {

    private static final int RED = 0xFFE53935;

    @After
    public void reset() {
        DeviceManager2.getInstance().setCurrentManager(null);
        PreferenceStore.put("POINTER_SUPPORT_NOT", false);
        PreferenceStore.put("device_dial_type", 0);
    }

    private CustomDialActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDialActivity.class);
        CustomDialActivity activity = Robolectric.buildActivity(CustomDialActivity.class, intent).setup().get();
        layout(activity);
        return activity;
    }

    private static void layout(CustomDialActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    /** Taps one cell of a list (the element menu, or a row of the open page). */
    private static void tap(CustomDialActivity activity, View root, int listId, int position) {
        layout(activity);
        RecyclerView list = root.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(activity);
    }

    private static Fragment page(CustomDialActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_dial_design_page);
    }

    private static View menu(CustomDialActivity activity) {
        return activity.findViewById(R.id.dial_design_element_select);
    }

    @Test
    public void wallpaperPageOpensAndItsCloseReturnsToThePreview() {
        CustomDialActivity activity = open();
        activity.findViewById(R.id.img_dial_design_wallpaper).performClick();
        assertTrue(page(activity) instanceof WallpaperFragment);
        activity.findViewById(R.id.img_dial_design_page_close).performClick();
        assertNull(page(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_dial_design_page).getVisibility());
    }

    /** Turning the phone rebuilds the designer with its element menu and the page that was open. */
    @Test
    public void theDesignerWithAPageOpenIsRebuiltWhenThePhoneTurns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDialActivity.class);
        org.robolectric.android.controller.ActivityController<CustomDialActivity> controller =
                Robolectric.buildActivity(CustomDialActivity.class, intent).setup();
        int elements = ((RecyclerView) menu(controller.get()).findViewById(R.id.dial_element_rv)).getAdapter().getItemCount();
        controller.get().findViewById(R.id.img_dial_design_wallpaper).performClick();
        CustomDialActivity activity = controller.recreate().get();
        layout(activity);
        assertTrue(page(activity) instanceof WallpaperFragment);
        assertTrue(elements > 0);
        assertEquals(elements, ((RecyclerView) menu(activity).findViewById(R.id.dial_element_rv)).getAdapter().getItemCount());
    }

    @Test
    public void wallpaperCameraPhotoBecomesTheDialsWallpaper() throws Exception {
        CustomDialActivity activity = open();
        takeWallpaperPhoto(activity, android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888));
        assertNotNull("the photo is the dial's wallpaper", activity.getBackgroundBitmap());
        assertNull("the page closed", page(activity));
    }

    /** The wallpaper page's camera takes this photo. */
    private static void takeWallpaperPhoto(CustomDialActivity activity, android.graphics.Bitmap bitmap) throws Exception {
        activity.findViewById(R.id.img_dial_design_wallpaper).performClick();
        page(activity).requireView().findViewById(R.id.img_dial_design_wallpaper_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity", camera.getComponent().getClassName());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia taken = new LocalMedia();
        taken.setPath(photo.getPath());
        taken.setCompressPath(photo.getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(taken))));
    }

    @Test
    public void confirmingANewDesignGivesItAnIdAndWritesTheDialFile() {
        CustomDialActivity activity = open();
        assertEquals(-1L, activity.getDialId());
        new DialConfirmListener(activity.getDialog(), activity).onOkClick();
        long id = activity.getDialId();
        assertTrue("high bit set", (id & 0x80000000L) != 0);
        File file = activity.generateDialFile();
        assertTrue(file.length() > 0);
        new DialConfirmListener(activity.getDialog(), activity).onOkClick();
        assertEquals(id, activity.getDialId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designedDialIsSavedAndItsFileSentToTheWatch() throws Exception {
        OplayerLink link = new OplayerLink();
        try {
            designAndSend(link);
        } finally {
            link.close();
        }
    }

    private void designAndSend(OplayerLink link) throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("0");
        CustomDialActivity activity = open();

        // steps on the dial, one above the other, in red
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.STEP.ordinal());
        assertTrue(page(activity) instanceof DirectionFragment);
        View stepPage = page(activity).requireView();
        stepPage.findViewById(R.id.vertical_img).performClick();
        tap(activity, stepPage, R.id.rv_dial_design_color, 2);
        stepPage.findViewById(R.id.img_dial_design_page_close).performClick();
        assertNull(page(activity));

        // pointer style 1 with a red second hand
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.POINTER.ordinal());
        assertTrue(page(activity) instanceof PointerFragment);
        View pointerPage = page(activity).requireView();
        tap(activity, pointerPage, R.id.rv_dial_design_item, 0);
        tap(activity, pointerPage, R.id.rv_dial_design_color, 2);
        assertNotNull(activity.getDialView().getHourPointerDrawable());
        pointerPage.findViewById(R.id.img_dial_design_page_close).performClick();

        // scale style 3 in blue
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.DIAL.ordinal());
        assertTrue(page(activity) instanceof ScaleFragment);
        View scalePage = page(activity).requireView();
        tap(activity, scalePage, R.id.rv_dial_design_item, 3);
        tap(activity, scalePage, R.id.rv_dial_design_color, 3);
        scalePage.findViewById(R.id.img_dial_design_page_close).performClick();

        activity.findViewById(R.id.bt_dial_design_push).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

        long id = activity.getDialId();
        ZdDialModel dial = RealmExtensionsKt.queryFirst(new ZdDialModel(), q -> { q.equalTo("dialId", id); return null; });
        assertNotNull(dial);
        assertEquals(1, dial.getDialPointerSerial());
        assertEquals(RED, dial.getDialPointerSecondColor());
        assertTrue(new File(dial.getDialHourPointerImgPath()).exists());
        assertEquals(0xFF1E88E5, dial.getDialScaleColor());
        assertTrue(new File(dial.getDialScaleImgPath()).exists());
        List<ZdDialElementModel> elements = RealmExtensionsKt.query(new ZdDialElementModel(), q -> { q.equalTo("dialId", id); return null; });
        assertEquals(1, elements.size());
        assertEquals(DialElement.STEP.ordinal(), elements.get(0).getType());
        assertEquals("vertical", 1, elements.get(0).getDirection());
        assertEquals(RED, elements.get(0).getTextColor());

        // the watch is told the design's id (0x16/0x03, high byte first) and gets the dial file
        // built from the designed dial's picture in its template (time at the top)
        byte[] switchTo = link.sent(0x16, 0x03);
        assertNotNull(switchTo);
        assertEquals(id, java.nio.ByteBuffer.wrap(switchTo, 13, 4).getInt() & 0xFFFFFFFFL);
        byte[] template = java.nio.file.Files.readAllBytes(new File(app.core.config.Constants.SDPATH, "time_top_1.bin").toPath());
        assertTrue("the picture is in the (zero-filled) template", java.util.stream.IntStream.range(4, template.length).anyMatch(i -> template[i] != 0));
        byte[] start = link.sent(0x14, 0x01);
        assertNotNull("the dial transfer started on the watch", start);
        assertEquals("a dial push", 3, start[13]);
    }

    /** Binds the stand-in watch and has it report a 240 x 240 screen (0x84), the size the wallpaper is scaled to. */
    private static void squareWatch(OplayerLink link) throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("0");
        link.send(0x16, 0x02, (byte) 1, (byte) 0x84, (byte) 0, (byte) 240, (byte) 0, (byte) 240, (byte) 1);
        assertTrue(link.eventually(() -> RealmExtensionsKt.queryFirst(new ZdDialInfo()) != null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designedDialReachesTheWatchInItsColoursInRgb565() throws Exception {
        OplayerLink link = new OplayerLink();
        try {
            squareWatch(link);
            CustomDialActivity activity = open();
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFFFF00FF);
            int[] cyan = new int[40 * 20];
            java.util.Arrays.fill(cyan, 0xFF00FFFF);
            photo.setPixels(cyan, 0, 40, 0, 20, 40, 20);
            takeWallpaperPhoto(activity, photo);
            activity.findViewById(R.id.bt_dial_design_push).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

            // time_top_1.bin ends with the 240x240 background, 8 bytes, then the 160x160 preview,
            // two bytes a pixel, high byte first: magenta 0xF81F at the top, cyan 0x07FF at the bottom
            byte[] file = link.takeFlash();
            int preview = file.length - 160 * 160 * 2, background = preview - 8 - 240 * 240 * 2;
            for (int[] at : new int[][] {{background, 0xF81F}, {preview - 10, 0x07FF}, {preview, 0xF81F}, {file.length - 2, 0x07FF}}) {
                assertEquals("pixel at " + at[0], at[1], (file[at[0]] & 0xff) << 8 | (file[at[0] + 1] & 0xff));
            }
        } finally {
            link.close();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designAreaHasTheWatchsShapeAndItsElementsReachTheWatchUnsqueezed() throws Exception {
        OplayerLink link = new OplayerLink();
        try {
            // a 240 x 240 watch gets a square design area
            squareWatch(link);
            View square = open().findViewById(R.id.rl_dial_design_main);
            assertEquals(square.getWidth(), square.getHeight());

            // a 240 x 280 watch (dial type 2): a 240:280 design area, whose steps reach the watch as drawn
            link.send(0x16, 0x06, (byte) 2);
            link.send(0x16, 0x02, (byte) 1, (byte) 0x84, (byte) 0, (byte) 240, (byte) 1, (byte) 24, (byte) 1);
            assertTrue(link.eventually(() -> RealmExtensionsKt.queryFirst(new ZdDialInfo()).getDialHeight() == 280));
            CustomDialActivity activity = open();
            View area = activity.findViewById(R.id.rl_dial_design_main);
            assertEquals(240f / 280, (float) area.getWidth() / area.getHeight(), 0.01);
            tap(activity, menu(activity), R.id.dial_element_rv, DialElement.STEP.ordinal());
            android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(area.getWidth(), area.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            area.draw(new android.graphics.Canvas(shown));
            activity.findViewById(R.id.bt_dial_design_push).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

            // time_top_2.bin ends with the 240x280 background, 8 bytes, then the 160x187 preview
            byte[] file = link.takeFlash();
            int background = file.length - 160 * 187 * 2 - 8 - 240 * 280 * 2;
            float drawn = widthToHeight(shown.getWidth(), shown.getHeight(), (x, y) -> shown.getPixel(x, y) != 0);
            float sent = widthToHeight(240, 280, (x, y) -> file[background + 2 * (y * 240 + x)] != 0 || file[background + 2 * (y * 240 + x) + 1] != 0);
            assertEquals("the steps' width to height", drawn, sent, drawn * 0.1);
        } finally {
            link.close();
        }
    }

    /** Width to height of the box around the pixels that are set. */
    private static float widthToHeight(int width, int height, java.util.function.BiPredicate<Integer, Integer> set) {
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (set.test(x, y)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return (right - left + 1f) / (bottom - top + 1);
    }

    @Test
    public void onlineWallpaperChosenOnTheBackgroundsScreenBecomesTheDialsWallpaper() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            server.answer("/sea.png", png.toByteArray());
            PreferenceStore.put("is_support_net_dial_wallpaper", true);
            CustomDialActivity activity = open();
            activity.findViewById(R.id.img_dial_design_wallpaper).performClick();
            page(activity).requireView().findViewById(R.id.img_dial_design_wallpaper_photo).performClick();
            Intent backgrounds = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(DialBgActivity.class.getName(), backgrounds.getComponent().getClassName());

            shadowOf(activity).receiveResult(backgrounds, 10, new Intent().putExtra("dial_design_bg", server.url("/sea.png")));
            for (int i = 0; i < 100 && activity.getBackgroundBitmap() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull("the chosen wallpaper is on the dial", activity.getBackgroundBitmap());
        } finally {
            PreferenceStore.put("is_support_net_dial_wallpaper", false);
            server.close();
        }
    }

    @Test
    public void elementPageChangesTheElementPickedLastAndADragMovesIt() {
        CustomDialActivity activity = open();
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.CUSTOM_TEXT.ordinal());
        DialTextView text = (DialTextView) activity.getCurrentElementView();
        View page = page(activity).requireView();
        assertEquals("text has no direction", View.GONE, page.findViewById(R.id.ll_direction).getVisibility());
        float size = text.getTextView().getTextSize();
        page.findViewById(R.id.plus_img).performClick();
        assertEquals(size + 10, text.getTextView().getTextSize(), 0.01);
        page.findViewById(R.id.minus_img).performClick();
        page.findViewById(R.id.minus_img).performClick();
        assertEquals(size - 10, text.getTextView().getTextSize(), 0.01);
        ((EditText) page.findViewById(R.id.et_dial_design_text)).setText("Hi Ann");
        assertEquals("Hi Ann", text.getTextView().getText().toString());
        page.findViewById(R.id.img_dial_design_page_close).performClick();

        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.HEART_RATE.ordinal());
        DialElementView heart = (DialElementView) activity.getCurrentElementView();
        page = page(activity).requireView();
        assertEquals("elements have no size", View.GONE, page.findViewById(R.id.ll_scale).getVisibility());
        assertEquals("nor text", View.GONE, page.findViewById(R.id.et_dial_design_text).getVisibility());
        page.findViewById(R.id.vertical_img).performClick();
        assertEquals(LinearLayout.VERTICAL, heart.getOrientation());
        page.findViewById(R.id.horizontal_img).performClick();
        assertEquals(LinearLayout.HORIZONTAL, heart.getOrientation());
        tap(activity, page, R.id.rv_dial_design_color, 2);
        assertEquals(RED, heart.getFontColor());
        assertEquals("the text keeps its colour", 0xFFFFFFFF, text.getTextView().getCurrentTextColor());

        // touching the text picks it; the drag carries its centre to the finger
        layout(activity);
        heart.setX(0);
        heart.setY(0);
        CustomDialView2 dial = activity.getDialView();
        long t = SystemClock.uptimeMillis();
        float x = text.getX() + text.getWidth() / 2f, y = text.getY() + text.getHeight() / 2f;
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertSame(text, activity.getCurrentElementView());
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
        assertEquals(100, text.getX() + text.getWidth() / 2f, 0.5);
        assertEquals(80, text.getY() + text.getHeight() / 2f, 0.5);
    }

    /** The text element's field, its hint and what is typed read on the page in gray and black. */
    @Test
    public void textElementsFieldReadsOnThePage() {
        for (int theme : new int[]{2, 1}) {
            PreferenceStore.put("THEME", theme);
            CustomDialActivity activity = open();
            tap(activity, menu(activity), R.id.dial_element_rv, DialElement.CUSTOM_TEXT.ordinal());
            View page = page(activity).requireView();
            EditText field = page.findViewById(R.id.et_dial_design_text);
            android.graphics.drawable.Drawable under = page.findViewById(R.id.dial_design_element_direction).getBackground();
            int paint = under instanceof android.graphics.drawable.GradientDrawable ? ((android.graphics.drawable.GradientDrawable) under).getColors()[0] : ((android.graphics.drawable.ColorDrawable) under).getColor();
            assertTrue(theme + " hint", androidx.core.graphics.ColorUtils.calculateContrast(field.getCurrentHintTextColor(), paint) >= 4.5);
            field.setText("Hi Ann");
            assertTrue(theme + " text", androidx.core.graphics.ColorUtils.calculateContrast(field.getCurrentTextColor(), paint) >= 4.5);
        }
    }

    @Test
    public void tappingAPlacedElementAgainAsksAndOkTakesItOffTheDial() {
        CustomDialActivity activity = open();
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.DATE.ordinal());
        assertEquals(1, activity.getDialView().getChildCount());
        tap(activity, menu(activity), R.id.dial_element_rv, DialElement.DATE.ordinal());
        assertEquals("asking first", 1, activity.getDialView().getChildCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, activity.getDialView().getChildCount());
        assertFalse(activity.getElementFragment().getElementModels().get(DialElement.DATE.ordinal()).isSelected());
    }

    @Test
    public void watchWithoutHandsOffersNoScaleOrPointerAndItsElementPageIsTheColourPage() {
        PreferenceStore.put("POINTER_SUPPORT_NOT", true);
        CustomDialActivity activity = open();
        assertEquals(11, activity.getElementFragment().getElementModels().size());
        // position 1 is now the time (NUMBER)
        tap(activity, menu(activity), R.id.dial_element_rv, 1);
        assertTrue(page(activity) instanceof NumberFragment);
        DialTimeView time = (DialTimeView) activity.getCurrentElementView();
        tap(activity, page(activity).requireView(), R.id.rv_dial_design_color, 2);
        assertEquals(RED, time.getCurrentTextColor());
    }

    /** A design saved after another keeps the earlier design's preview as it was. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSavedDesignKeepsItsOwnPreview() throws Exception {
        CustomDialActivity first = open();
        new DialConfirmListener(first.getDialog(), first).onOkClick();
        long id = first.getDialId();
        File preview = new File(RealmExtensionsKt.queryFirst(new ZdDialModel(), q -> { q.equalTo("dialId", id); return null; }).getPreviewImgPath());
        byte[] before = java.nio.file.Files.readAllBytes(preview.toPath());

        CustomDialActivity second = open();
        tap(second, menu(second), R.id.dial_element_rv, DialElement.STEP.ordinal());
        second.setDialId(id + 1);   // a design saved later has an id of its own
        new DialConfirmListener(second.getDialog(), second).onOkClick();
        preview = new File(RealmExtensionsKt.queryFirst(new ZdDialModel(), q -> { q.equalTo("dialId", id); return null; }).getPreviewImgPath());
        org.junit.Assert.assertArrayEquals(before, java.nio.file.Files.readAllBytes(preview.toPath()));
    }

    @Test
    public void savedDesignOpensForEditingWithItsElementsBackOnTheDial() {
        CustomDialActivity first = open();
        tap(first, menu(first), R.id.dial_element_rv, DialElement.WEATHER.ordinal());
        tap(first, page(first).requireView(), R.id.rv_dial_design_color, 2);
        new DialConfirmListener(first.getDialog(), first).onOkClick();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDialActivity.class)
                .putExtra("dial_design_dial_id", first.getDialId());
        CustomDialActivity edit = Robolectric.buildActivity(CustomDialActivity.class, intent).setup().get();
        assertEquals(1, edit.getDialView().getChildCount());
        DialElementView weather = (DialElementView) edit.getDialView().getChildAt(0);
        assertEquals(DialElement.WEATHER, weather.getElementType());
        assertEquals(RED, weather.getFontColor());
        assertTrue("marked placed in the menu", edit.getElementFragment().getElementModels().get(DialElement.WEATHER.ordinal()).isSelected());
    }
}
