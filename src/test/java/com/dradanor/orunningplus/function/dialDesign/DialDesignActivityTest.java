package com.dradanor.orunningplus.function.dialDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.DeviceManager2;
import app.device.sync.OplayerLink;
import app.device.sync.UserDataStore;
import app.settings.LocalServer;
import app.settings.RecordingWatch;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ZdDialCustomEntity;
import com.dradanor.orunningplus.bean.ZdDialInfo;
import com.dradanor.orunningplus.function.dialBg.DialBgActivity;
import com.dradanor.orunningplus.view.DialCustomView;
import com.dradanor.orunningplus.view.scrollPickerView.ScrollPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The legacy template designer: background, template and elements chosen, then the dial exported, saved and sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialDesignActivityTest {
    private LocalServer server;
    private final RecordingWatch watch = new RecordingWatch();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        RealmExtensionsKt.deleteAll(new ZdDialInfo());
        RealmExtensionsKt.deleteAll(new ZdDialCustomEntity());
        ZdDialInfo dialInfo = new ZdDialInfo();
        dialInfo.setId(1L);
        dialInfo.setDialWidth(240);
        dialInfo.setDialHeight(280);
        RealmExtensionsKt.save(dialInfo);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:04");
        info.setPreviewWidth(160);
        info.setPreviewHigh(187);
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(watch);
    }

    @After
    public void tearDown() {
        server.close();
        DeviceManager2.getInstance().setCurrentManager(null);
        RealmExtensionsKt.deleteAll(new ZdDialInfo());
        RealmExtensionsKt.deleteAll(new ZdDialCustomEntity());
    }

    private static void layOut(DialDesignActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void designedDialIsExportedSavedAndSent() throws Exception {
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
        DeviceInfo bound = UserDataStore.getInstance().getDeviceInfo();
        bound.setPreviewWidth(160);
        bound.setPreviewHigh(187);
        UserDataStore.getInstance().setDeviceInfo(bound);
        Bitmap sea = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        sea.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sea.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.answer("/sea.png", png.toByteArray());

        DialDesignActivity screen = Robolectric.buildActivity(DialDesignActivity.class).setup().get();
        layOut(screen);

        // background: the wallpaper screen opens for a result and hands the tapped one back
        screen.findViewById(R.id.img_dial_design_main_wallpaper).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DialBgActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(screen).receiveResult(request, 10, new Intent().putExtra("dial_design_bg", server.url("/sea.png")));
        for (int i = 0; i < 100 && screen.getBgPath() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the wallpaper was downloaded", screen.getBgPath());

        // elements: steps and heart rate; template: the pointer dial with two element slots
        RecyclerView elements = screen.findViewById(R.id.rv_dial_design_item);
        elements.findViewHolderForAdapterPosition(0).itemView.performClick();
        elements.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScrollPickerView picker = screen.findViewById(R.id.scroll_picker_dial_design);
        picker.setSelectedPosition(2);
        layOut(screen);
        screen.findViewById(R.id.bt_dial_design_push).performClick();

        ZdDialCustomEntity saved = RealmExtensionsKt.queryFirst(new ZdDialCustomEntity());
        assertNotNull("the design is saved", saved);
        assertEquals(bound.getBleAddress(), saved.getMacAddress());
        assertEquals(Arrays.asList(0, 1), saved.getDialElements());
        assertEquals(2, saved.getDialElementsCount());
        assertTrue(saved.isPointer());
        assertEquals(screen.getBgPath(), saved.getDialBgImg());

        Bitmap preview = BitmapFactory.decodeFile(saved.getDialPreViewImg());
        assertEquals(160, preview.getWidth());
        assertEquals(187, preview.getHeight());
        JsonObject design = JsonParser.parseString(new String(Files.readAllBytes(new File(saved.getDialDesignFilePath()).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Bitmap background = BitmapFactory.decodeFile(design.get("background").getAsString());
        assertEquals(240, background.getWidth());
        assertEquals(280, background.getHeight());
        JsonArray placed = design.getAsJsonArray("elements");
        assertEquals(2, placed.size());
        JsonObject steps = placed.get(0).getAsJsonObject();
        JsonObject heart = placed.get(1).getAsJsonObject();
        assertEquals("STEP", steps.get("elementType").getAsString());
        assertEquals("POINTER_BOTTOM", steps.get("elementLocation").getAsString());
        assertEquals("HEART_RATE", heart.get("elementType").getAsString());
        assertEquals("POINTER_TOP", heart.get("elementLocation").getAsString());
        // watch coordinates: both centred across the 240-wide dial, steps below heart rate
        assertEquals(120, steps.get("rowX").getAsInt(), 2);
        assertEquals(120, heart.get("rowX").getAsInt(), 2);
        assertTrue(steps.get("rowY").getAsInt() > 140);
        assertTrue(heart.get("rowY").getAsInt() < 140);

        // the watch gets the dial file built from the designed dial's picture in its template (time at the top)
        byte[] template = Files.readAllBytes(new File(app.core.config.Constants.SDPATH, "time_top_1.bin").toPath());
        assertTrue("the picture is in the (zero-filled) template", java.util.stream.IntStream.range(4, template.length).anyMatch(i -> template[i] != 0));
        byte[] start = link.sent(0x14, 0x01);
        assertNotNull("the dial transfer started on the watch", start);
        assertEquals("a dial push", 3, start[13]);
    }

    /** The elements of the design file that the saved dial points at. */
    private static JsonArray placedElements(ZdDialCustomEntity saved) throws java.io.IOException {
        JsonObject design = JsonParser.parseString(new String(Files.readAllBytes(new File(saved.getDialDesignFilePath()).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        return design.getAsJsonArray("elements");
    }

    @Test
    public void numberTemplateExportsCornersPairedElementsAndDigits() throws Exception {
        DialDesignActivity screen = Robolectric.buildActivity(DialDesignActivity.class).setup().get();
        layOut(screen);
        screen.findViewById(R.id.img_dial_design_main_number).performClick();
        assertEquals("a number dial offers six templates (0-5 elements)", 6, screen.getShownItems().size());
        RecyclerView elements = screen.findViewById(R.id.rv_dial_design_item);
        elements.findViewHolderForAdapterPosition(0).itemView.performClick(); // steps
        elements.findViewHolderForAdapterPosition(2).itemView.performClick(); // distance
        ScrollPickerView picker = screen.findViewById(R.id.scroll_picker_dial_design);
        picker.setSelectedPosition(4);
        layOut(screen);
        screen.findViewById(R.id.bt_dial_design_push).performClick();

        ZdDialCustomEntity saved = RealmExtensionsKt.queryFirst(new ZdDialCustomEntity());
        assertEquals(false, saved.isPointer());
        assertEquals(Arrays.asList(0, 2), saved.getDialElements());
        JsonArray placed = placedElements(saved);
        java.util.List<String> types = new java.util.ArrayList<>();
        for (int i = 0; i < placed.size(); i++) types.add(placed.get(i).getAsJsonObject().get("elementType").getAsString());
        // four elements: date and battery in the top corners, the picked pair left and right, then the time digits
        assertEquals(Arrays.asList("DATE", "ELECTRICITY", "STEP", "DISTANCE", "HOUR_H", "HOUR_L", "MINUTE_H", "MINUTE_L"), types);
        JsonObject steps = placed.get(2).getAsJsonObject();
        JsonObject distance = placed.get(3).getAsJsonObject();
        assertEquals("NUMBER_LEFT", steps.get("elementLocation").getAsString());
        assertEquals("NUMBER_RIGHT", distance.get("elementLocation").getAsString());
        assertTrue(steps.get("rowX").getAsInt() < 120);
        assertTrue(distance.get("rowX").getAsInt() > 120);
    }

    @Test
    public void numberTemplateKeepsPickedDateAndBatteryInTheCorners() throws Exception {
        DialDesignActivity screen = Robolectric.buildActivity(DialDesignActivity.class).setup().get();
        layOut(screen);
        screen.findViewById(R.id.img_dial_design_main_number).performClick();
        RecyclerView elements = screen.findViewById(R.id.rv_dial_design_item);
        elements.findViewHolderForAdapterPosition(0).itemView.performClick(); // steps
        elements.findViewHolderForAdapterPosition(4).itemView.performClick(); // date
        elements.findViewHolderForAdapterPosition(6).itemView.performClick(); // battery
        ScrollPickerView picker = screen.findViewById(R.id.scroll_picker_dial_design);
        picker.setSelectedPosition(4);
        layOut(screen);
        screen.findViewById(R.id.bt_dial_design_push).performClick();

        ZdDialCustomEntity saved = RealmExtensionsKt.queryFirst(new ZdDialCustomEntity());
        JsonArray placed = placedElements(saved);
        java.util.List<String> types = new java.util.ArrayList<>();
        for (int i = 0; i < placed.size(); i++) types.add(placed.get(i).getAsJsonObject().get("elementType").getAsString());
        // date and battery only in the top corners; steps takes the first slot
        assertEquals(Arrays.asList("DATE", "ELECTRICITY", "STEP", "HOUR_H", "HOUR_L", "MINUTE_H", "MINUTE_L"), types);
        assertEquals("NUMBER_LEFT", placed.get(2).getAsJsonObject().get("elementLocation").getAsString());
    }

    @Test
    public void wallpaperThatFailsToDownloadLeavesNoBackground() throws Exception {
        DialDesignActivity screen = Robolectric.buildActivity(DialDesignActivity.class).setup().get();
        screen.findViewById(R.id.img_dial_design_main_wallpaper).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, 10, new Intent().putExtra("dial_design_bg", server.url("/gone.png")));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.getBgPath());
        assertEquals(null, screen.getShownItems().get(0).getBgBitmap());
    }

    @Test
    public void savedDesignOpensWithItsElementsCountAndBackground() throws Exception {
        File bg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved_bg.png");
        Bitmap sky = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sky.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(bg.toPath(), png.toByteArray());
        ZdDialCustomEntity saved = new ZdDialCustomEntity();
        saved.setId(7L);
        saved.setMacAddress("AA:BB:CC:DD:EE:04");
        saved.setDialId(0x80000123L);
        saved.setPointer(false);
        saved.setDialElementsCount(3);
        // stored element indexes: 0 steps, 6 battery; 9 is none of the seven and is dropped
        saved.getDialElements().addAll(Arrays.asList(0, 6, 9));
        saved.setDialBgImg(bg.getAbsolutePath());
        saved.setDialPointerSerialImg(1);
        RealmExtensionsKt.save(saved);

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DialDesignActivity.class).putExtra("dial_design_dial_id", 0x80000123L);
        DialDesignActivity screen = Robolectric.buildActivity(DialDesignActivity.class, edit).setup().get();

        assertEquals(Arrays.asList(true, false, false, false, false, false, true), selectedFlags(screen));
        assertEquals("a number dial offers all six templates", 6, screen.getShownItems().size());
        ScrollPickerView picker = screen.findViewById(R.id.scroll_picker_dial_design);
        assertEquals(3, picker.getSelectedPosition());
        assertEquals(bg.getAbsolutePath(), screen.getBgPath());
        assertNotNull(screen.getShownItems().get(0).getBgBitmap());
    }

    private static java.util.List<Boolean> selectedFlags(DialDesignActivity screen) {
        java.util.List<Boolean> flags = new java.util.ArrayList<>();
        for (app.dial.design.DialElementInfo info : screen.getElementChoices()) flags.add(info.getSelected());
        return flags;
    }

    @Test
    public void elementCoordinatesScaleFromTheViewToTheWatch() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DialCustomView dial = new DialCustomView(host);
        host.setContentView(dial, new android.view.ViewGroup.LayoutParams(480, 480));
        dial.setPointerDial();
        dial.setPointerDialElementCount(1);
        dial.setDialElementList(Collections.singletonList(new DialCustomView.DialElementState(DialCustomView.Element.STEP, true, false, 0, 0, DialCustomView.ElementLocation.POINTER_BOTTOM, 0, 0, 0)));
        dial.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 480, 480);

        DialCustomView.DialElementState full = dial.getDialElementStateList(480, 480).get(0);
        int fullX = full.getRowX();
        int fullY = full.getRowY();
        DialCustomView.DialElementState half = dial.getDialElementStateList(240, 240).get(0);
        // a text element is placed by the middle of its text: the bottom slot is centred across
        assertEquals(240, fullX);
        assertEquals(120, half.getRowX());
        assertEquals(fullY / 2, half.getRowY(), 1);
        assertTrue("the bottom slot sits low on the dial", fullY > 240);
    }
}
