package com.dradanor.orunningplus.function.strava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import app.core.config.Constants;
import app.event.MessageEvent;
import app.util.PreferenceStore;

/**
 * The TCX export of a stored workout (StravaUtil.createXMLByDOM): one trackpoint per stored GPS
 * point spread over the workout's time (UTC), or a start and an end point carrying the distance
 * when it has no track; the lap's sport, distance, fastest speed and whole calories. Without a Strava sign-in the upload is refused and no outcome is announced.
 */
@RunWith(RobolectricTestRunner.class)
public class StravaExportTest {

    private StravaServer server;
    private final TimeZone zone = TimeZone.getDefault();
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (String.valueOf(event.getMessage()).startsWith("STRAVA")) posted.add(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        server = new StravaServer();
        RealmExtensionsKt.deleteAll(new SportBean());
        RealmExtensionsKt.deleteAll(new GpsBean());
        PreferenceStore.put("STRAVA_TOKEN", "");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        EventBus.getDefault().unregister(this);
        server.close();
    }

    private static SportBean workout(int id, int model, long sportTime, float km) {
        SportBean sport = new SportBean();
        sport.setId(id);
        sport.setModel(model);
        sport.setDate(new Date(System.currentTimeMillis() / 1000 * 1000 - 86_400_000L + id * 1000L));
        sport.setSportTime(sportTime);
        sport.setDistance(km);
        sport.setAvgHeart(131);
        sport.setMaxHeart(162);
        sport.setCalories(95f);
        RealmExtensionsKt.save(sport);
        return sport;
    }

    private static Element tcx(SportBean sport) throws Exception {
        File file = new File(Constants.SDPATH, sport.getDate().getTime() + ".tcx");
        assertTrue(file.isFile());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        return doc.getDocumentElement();
    }

    /** A TCX time: UTC, whatever the phone's zone. */
    private static String at(SportBean sport, long seconds) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date(sport.getDate().getTime() + seconds * 1000)).replace(" ", "T") + "Z";
    }

    private static String text(Element parent, String tag, int index) {
        return parent.getElementsByTagName(tag).item(index).getTextContent();
    }

    @Test
    public void aWorkoutWithATrackIsExportedPointByPoint() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));            // a phone on Tokyo time
        SportBean run = workout(41, 2, 100, 0.3f);
        run.setMaxPace(250);                                                // fastest 4'10" per km
        RealmExtensionsKt.save(run);
        for (int i = 0; i < 3; i++) {
            GpsBean fix = new GpsBean();
            fix.setGpsIndex(41);
            fix.setLat(51.5 + i * 0.001);
            fix.setLon(-0.12);
            RealmExtensionsKt.save(fix);
        }
        StravaUtil.Companion.createXMLByDOM(run);

        Element root = tcx(run);
        Element activity = (Element) root.getElementsByTagName("Activity").item(0);
        assertEquals(run.getSportTime() + "", text(activity, "TotalTimeSeconds", 0));
        assertEquals(at(run, 0), text(activity, "Id", 0));
        assertEquals(at(run, 0), ((Element) activity.getElementsByTagName("Lap").item(0)).getAttribute("StartTime"));
        assertEquals("Running", activity.getAttribute("Sport"));
        assertEquals("300", text(activity, "DistanceMeters", 0));
        assertEquals("4.0", text(activity, "MaximumSpeed", 0));
        assertEquals("95", text(activity, "Calories", 0));
        NodeList points = activity.getElementsByTagName("Trackpoint");
        assertEquals(3, points.getLength());
        // 100 s over 3 points: offsets 34, 67, 100
        long[] offsets = {34, 67, 100};
        for (int i = 0; i < 3; i++) {
            Element point = (Element) points.item(i);
            assertEquals(at(run, offsets[i]), text(point, "Time", 0));
            assertEquals(String.valueOf(51.5 + i * 0.001), text(point, "LatitudeDegrees", 0));
            assertEquals("131", text(point, "Value", 0));
        }
    }

    @Test
    public void aWorkoutWithoutTrackGetsAStartAndAnEndWithItsDistance() throws Exception {
        SportBean walk = workout(42, 1, 1800, 2.25f);
        StravaUtil.Companion.createXMLByDOM(walk);

        Element activity = (Element) tcx(walk).getElementsByTagName("Activity").item(0);
        NodeList points = activity.getElementsByTagName("Trackpoint");
        assertEquals(2, points.getLength());
        assertEquals(at(walk, 0), text((Element) points.item(0), "Time", 0));
        assertEquals("0", text((Element) points.item(0), "DistanceMeters", 0));
        assertEquals(at(walk, 1800), text((Element) points.item(1), "Time", 0));
        assertEquals("2250", text((Element) points.item(1), "DistanceMeters", 0));
        assertEquals(0, ((Element) points.item(1)).getElementsByTagName("Position").getLength());
    }

    @Test
    public void withoutSignInTheUploadIsRefusedAndNothingIsAnnounced() throws Exception {
        SportBean run = workout(43, 2, 600, 1.5f);
        StravaUtil.Companion.createXMLByDOM(run);

        assertTrue(new File(Constants.SDPATH, run.getDate().getTime() + ".tcx").isFile());
        assertEquals(1, server.requestsTo("/api/v3/uploads").size());
        assertTrue(server.uploads.isEmpty());
        assertTrue(server.requestsTo("/api/v3/uploads/1").isEmpty());
        assertTrue(posted.isEmpty());
    }
}
