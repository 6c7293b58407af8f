/*
 * Joins a band's multi-packet sport-record transfer into one frame and decodes it into per-workout
 * maps that are handed to a relay. Each run appends one packet to the frame held in the shared
 * PacketParser, so all packets of one transfer must be run in arrival order against the same
 * PacketParser. When a packet marked as the last arrives, a cursor kept in that same state walks
 * the joined frame. Each known tag byte selects a decoder for a swim, step, heart-rate, GPS,
 * kilometer or summary section, and the results collect in a shared cache map. A summary section
 * starts a new workout record, and when the walk stops the records go to CommandRelay.relay and
 * the shared state is cleared for the next transfer.
 */
package app.band.parser;

import app.band.core.model.HeartRateItem;
import app.band.core.model.KilometerItem;
import app.band.core.model.StepItem;
import app.band.core.model.SwimItem;
import app.util.date.ByteUtils;
import app.util.date.Slog;
import app.device.sync.CommandRelay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance wraps a single received packet and keeps no progress of its own. The frame, cursor
 * and partial record live in the PacketParser passed in, so a new instance can be built for each
 * packet while decoding carries on across them.
 */
public class SportPacketParser implements Runnable {

    /**
     * Shared decoding state: pendingFrame holds the joined bytes, reserved is the read cursor into
     * them, cache is the workout record being filled, and unusedIndex counts summary sections
     * seen; run reads and writes all four.
     */
    public final PacketParser state;
    /**
     * Raw packet with an 8-byte header: byte 0 is passed to the relay when this packet ends the
     * transfer, byte 7 says whether more packets follow, and the body starts at index 8.
     */
    public final byte[] payload;
    public final CommandRelay callback;
    /**
     * Not read during decoding; it is only forwarded to the relay together with the result.
     */
    public final byte dataType;

    /**
     * Only stores the references; nothing is read or changed until run is called.
     */
    public SportPacketParser(PacketParser state, byte[] payload, CommandRelay callback, byte dataType) {
        this.state = state;
        this.payload = payload;
        this.callback = callback;
        this.dataType = dataType;
    }

    /**
     * Buffers this packet into the shared frame and, if it is the last one, decodes the whole
     * frame and relays the result. Parsing reads with pre-incremented cursor steps, so reserved
     * always points at the last byte consumed.
     */
    @Override
    public void run() {
        Slog.d("新运动协议返回： " + ByteUtils.bytesToString(payload));
        // A packet shorter than the header is dropped before any shared state is touched, so it
        // neither starts nor extends a frame.
        if (payload.length < 8) return;
        byte[] quantity = new byte[2];
        quantity[0] = payload[5];
        quantity[1] = payload[6];
        ByteUtils.twoBytesToInt(quantity);
        // Zero here means this packet ends the transfer; any other value means more will follow
        // and the packet is only buffered.
        byte pack = payload[7];
        // The first packet is kept whole, header included, and the cursor is set to 7 so that the
        // first pre-increment lands on index 8, the first body byte.
        if (state.pendingFrame == null) {
            state.reserved = 7;
            state.pendingFrame = new byte[payload.length];
            System.arraycopy(payload, 0, state.pendingFrame, 0, payload.length);
        } else {
            // Later packets drop their own 8-byte header and add only their body, so the bodies
            // line up back to back. For example, a 20-byte first packet followed by a 15-byte one
            // gives a frame of 20 + 7 = 27 bytes.
            int l = state.pendingFrame.length;
            byte[] ll = new byte[l];
            System.arraycopy(state.pendingFrame, 0, ll, 0, l);
            // The old bytes are copied aside first because the array is swapped for a longer one.
            state.pendingFrame = new byte[state.pendingFrame.length + payload.length - 8];
            System.arraycopy(ll, 0, state.pendingFrame, 0, l);
            byte[] pp = new byte[payload.length - 8];
            System.arraycopy(payload, 8, pp, 0, pp.length);
            System.arraycopy(pp, 0, state.pendingFrame, l, pp.length);
        }
        // Decoding runs only on the final packet; for any other, the state stays as it is until
        // the next run.
        if (pack == 0) {
            // One map per workout record, in the order the records end in the frame.
            ArrayList<Map<String, Object>> items = new ArrayList<>();
            Slog.d("运动数据合成结果：" + state.pendingFrame.length);
            // Record count of the current section, read from the byte right after its tag.
            int counter = 0;
            // Labeled so that a section lacking bytes can stop the whole walk and not just leave
            // the switch; whatever the cache holds at that point is still sent.
            parse:
            while (true) {
                // Moves the cursor onto the next tag byte; reaching the end of the frame ends the
                // walk. A byte matching no case is passed over and the next byte is tried as a
                // tag.
                if (++state.reserved >= state.pendingFrame.length) break;
                byte data = state.pendingFrame[state.reserved];
                // Tags are compared as signed bytes: -76, -78, -77, -80, -79 and -86 are 0xB4,
                // 0xB2, 0xB3, 0xB0, 0xB1 and 0xAA.
                switch (data) {
                    // Swim section: a count byte, four bytes not read here, then count records of
                    // 14 bytes each, namely a 4-byte time, 2-byte mode, frequency, stroke and
                    // swolf, and two final bytes that are stepped over.
                    case -76://返回游泳数据
                        Slog.d("运动解析后的数据 开始游泳数据解析！！");
                        // The 5 covers the count byte and the four bytes after it; without the
                        // check the reads below could run past the end of the frame.
                        if (!hasBytes(5)) break parse;
                        counter = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        state.reserved += 4;
                        // Checked before any record is built, so a section cut short adds nothing
                        // to the cache. For example, a count of 3 needs 42 bytes after the cursor.
                        if (!hasBytes(counter * 14)) break parse;
                        ArrayList<SwimItem> swimItems = new ArrayList<>();
                        for (int swim = 0; swim < counter; swim++) {
                            byte[] tm = new byte[4];
                            tm[0] = state.pendingFrame[++state.reserved];
                            tm[1] = state.pendingFrame[++state.reserved];
                            tm[2] = state.pendingFrame[++state.reserved];
                            tm[3] = state.pendingFrame[++state.reserved];
                            long tt = ByteUtils.fourBytesToLong(tm);
                            byte[] tm1 = new byte[2];
                            tm1[0] = state.pendingFrame[++state.reserved];
                            tm1[1] = state.pendingFrame[++state.reserved];
                            int mode = ByteUtils.twoBytesToInt(tm1);
                            byte[] tm2 = new byte[2];
                            tm2[0] = state.pendingFrame[++state.reserved];
                            tm2[1] = state.pendingFrame[++state.reserved];
                            int frequency = ByteUtils.twoBytesToInt(tm2);
                            byte[] tm3 = new byte[2];
                            tm3[0] = state.pendingFrame[++state.reserved];
                            tm3[1] = state.pendingFrame[++state.reserved];
                            int stroke = ByteUtils.twoBytesToInt(tm3);
                            byte[] tm4 = new byte[2];
                            tm4[0] = state.pendingFrame[++state.reserved];
                            tm4[1] = state.pendingFrame[++state.reserved];
                            int swolf = ByteUtils.twoBytesToInt(tm4);
                            byte[] tm5 = new byte[2];
                            tm5[0] = state.pendingFrame[++state.reserved];
                            tm5[1] = state.pendingFrame[++state.reserved];
                            ByteUtils.twoBytesToInt(tm5);
                            SwimItem swimItem = new SwimItem();
                            swimItem.time = tt;
                            swimItem.mode = mode;
                            swimItem.frequency = frequency;
                            swimItem.stroke = stroke;
                            swimItem.swolf = swolf;
                            swimItems.add(swimItem);
                        }
                        // A later section of the same kind within one workout is appended to the
                        // list already in the cache, not put in its place. If the key is present
                        // but holds null, the new items are not stored.
                        if (!state.cache.containsKey("swimList")) {
                            state.cache.put("swimList", swimItems);
                        } else {
                            List<SwimItem> temp = (List<SwimItem>) state.cache.get("swimList");
                            if (temp != null) {
                                temp.addAll(swimItems);
                                state.cache.put("swimList", temp);
                            }
                        }

                        break;
                    // Step section (0xB2): a count byte, a 4-byte time shared by all its records,
                    // then count records of 9 bytes: a type byte, 4-byte steps and 4-byte
                    // calories.
                    case -78:
                        if (!hasBytes(5)) break parse;
                        counter = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        Slog.d("运动解析后的数据 0xB2 步数本组个数：" + counter);
                        byte[] timt = new byte[4];
                        timt[0] = state.pendingFrame[++state.reserved];
                        timt[1] = state.pendingFrame[++state.reserved];
                        timt[2] = state.pendingFrame[++state.reserved];
                        timt[3] = state.pendingFrame[++state.reserved];
                        long t = ByteUtils.fourBytesToLong(timt);
                        // The check comes after the shared time is read, so the cursor is already
                        // past it; a count of 4 needs 36 more bytes.
                        if (!hasBytes(counter * 9)) break parse;
                        ArrayList<StepItem> stepItems = new ArrayList<>();
                        for (int step = 0; step < counter; step++) {
                            int stepType = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                            byte[] stry = new byte[4];
                            stry[0] = state.pendingFrame[++state.reserved];
                            stry[1] = state.pendingFrame[++state.reserved];
                            stry[2] = state.pendingFrame[++state.reserved];
                            stry[3] = state.pendingFrame[++state.reserved];
                            int steps = ByteUtils.fourBytesToInt(stry);
                            byte[] stry1 = new byte[4];
                            stry1[0] = state.pendingFrame[++state.reserved];
                            stry1[1] = state.pendingFrame[++state.reserved];
                            stry1[2] = state.pendingFrame[++state.reserved];
                            stry1[3] = state.pendingFrame[++state.reserved];
                            int calories = ByteUtils.fourBytesToInt(stry1);
                            StepItem stepItem = new StepItem();
                            // Every record in the group carries the section's single timestamp,
                            // not a time of its own.
                            stepItem.time = t;
                            stepItem.type = stepType;
                            stepItem.steps = steps;
                            stepItem.calories = calories;
                            stepItems.add(stepItem);
                            Slog.d("运动解析后的数据 运动步数：" + stepItem);
                        }
                        if (!state.cache.containsKey("stepList")) {
                            state.cache.put("stepList", stepItems);
                        } else {
                            List<StepItem> temp = (List<StepItem>) state.cache.get("stepList");
                            if (temp != null) {
                                temp.addAll(stepItems);
                                state.cache.put("stepList", temp);
                            }
                        }
                        break;
                    // Heart-rate section (0xB3): a count byte, a 4-byte time shared by all
                    // readings, then count pairs of a type byte and a value byte.
                    case -77://收集心率数据
                        if (!hasBytes(5)) break parse;
                        counter = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        Slog.d("运动解析后的数据 0xB3 心率本组个数：" + counter);
                        byte[] timht = new byte[4];
                        timht[0] = state.pendingFrame[++state.reserved];
                        timht[1] = state.pendingFrame[++state.reserved];
                        timht[2] = state.pendingFrame[++state.reserved];
                        timht[3] = state.pendingFrame[++state.reserved];
                        long th = ByteUtils.fourBytesToLong(timht);
                        // Two bytes per reading, so a count of 60 needs 120 bytes past the cursor.
                        if (!hasBytes(counter * 2)) break parse;
                        ArrayList<HeartRateItem> hrItems = new ArrayList<>();
                        for (int hr = 0; hr < counter; hr++) {
                            int hrType = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                            byte hrValue = state.pendingFrame[++state.reserved];
                            HeartRateItem heartRateItem = new HeartRateItem();
                            heartRateItem.time = th;
                            heartRateItem.type = hrType;
                            heartRateItem.value = hrValue;
                            hrItems.add(heartRateItem);
                            Slog.d("运动解析后的数据：" + "心率值-》" + heartRateItem);
                        }
                        if (!state.cache.containsKey("hrList")) {
                            state.cache.put("hrList", hrItems);
                        } else {
                            List<HeartRateItem> temp = (List<HeartRateItem>) state.cache.get("hrList");
                            if (temp != null) {
                                temp.addAll(hrItems);
                                state.cache.put("hrList", temp);
                            }
                        }
                        break;
                    // GPS section (0xB0): a count byte, a 4-byte base time in seconds, then count
                    // points of 13 bytes each: an offset byte, a sign byte and 4-byte latitude, a
                    // sign byte and 4-byte longitude, and a 2-byte satellite count.
                    case -80:
                        if (!hasBytes(5)) break parse;
                        counter = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        Slog.d("运动解析后的数据 0xB0 GPS本组个数：" + counter);
                        byte[] gpsByte = new byte[4];
                        gpsByte[0] = state.pendingFrame[++state.reserved];
                        gpsByte[1] = state.pendingFrame[++state.reserved];
                        gpsByte[2] = state.pendingFrame[++state.reserved];
                        gpsByte[3] = state.pendingFrame[++state.reserved];
                        long ti = ByteUtils.fourBytesToLong(gpsByte);
                        Slog.d("运动解析后的数据 0xB0 GPS时间：" + ti);
                        // Example: a count of 10 needs 130 bytes; if fewer remain, the walk stops
                        // without adding any of these points.
                        if (!hasBytes(counter * 13)) break parse;
                        int sc = 0;
                        // One Calendar in the default time zone is reused for every point; each
                        // point sets its time before any field is read, so no value leaks from the
                        // previous point.
                        Calendar calendar = Calendar.getInstance();
                        ArrayList<String> gpsList = new ArrayList<>();
                        while (sc < counter) {
                            // A point's time is the base plus this byte's offset in seconds, then
                            // scaled to milliseconds for Date: a base of 1000 and an offset of 5
                            // give 1005000 ms. The byte is widened with its sign.
                            long dtemp = state.pendingFrame[++state.reserved];
                            Date date = new Date((ti + dtemp) * 1000L);
                            calendar.setTime(date);
                            // A sign byte of 0x00 makes the coordinate negative; any other value
                            // keeps it positive.
                            int lty = (state.pendingFrame[++state.reserved] == 0x00 ? -1 : 1);
                            byte[] latrudeb = new byte[4];
                            latrudeb[0] = state.pendingFrame[++state.reserved];
                            latrudeb[1] = state.pendingFrame[++state.reserved];
                            latrudeb[2] = state.pendingFrame[++state.reserved];
                            latrudeb[3] = state.pendingFrame[++state.reserved];
                            // Coordinates arrive in millionths of a degree, so 31230416 with a
                            // sign byte of 0x01 becomes 31.230416.
                            double latrude = (ByteUtils.fourBytesToInt(latrudeb) / 1E06) * lty;
                            int lgy = (state.pendingFrame[++state.reserved] == 0x00 ? -1 : 1);
                            byte[] longitudeb = new byte[4];
                            longitudeb[0] = state.pendingFrame[++state.reserved];
                            longitudeb[1] = state.pendingFrame[++state.reserved];
                            longitudeb[2] = state.pendingFrame[++state.reserved];
                            longitudeb[3] = state.pendingFrame[++state.reserved];
                            double longitude = (ByteUtils.fourBytesToInt(longitudeb) / 1E06) * lgy;
                            byte[] satellitesb = new byte[2];
                            satellitesb[0] = state.pendingFrame[++state.reserved];
                            satellitesb[1] = state.pendingFrame[++state.reserved];
                            int satellites = ByteUtils.twoBytesToInt(satellitesb);
                            Slog.d("运动解析后的数据 经纬度：" + latrude + "  " + longitude);
                            // Each point is flattened to one pipe-separated string of year, month,
                            // day, hour, minute, second, satellites, latitude and longitude.
                            // Calendar months start at 0, hence the +1 to give 1 to 12.
                            gpsList.add(calendar.get(Calendar.YEAR) + "|"
                                    + (calendar.get(Calendar.MONTH) + 1) + "|"
                                    + calendar.get(Calendar.DAY_OF_MONTH) + "|"
                                    + calendar.get(Calendar.HOUR_OF_DAY) + "|"
                                    + calendar.get(Calendar.MINUTE) + "|"
                                    + calendar.get(Calendar.SECOND) + "|"
                                 + satellites + "|" + latrude + "|" + longitude);
                            sc++;
                        }
                        if (!state.cache.containsKey("gpsList")) {
                            state.cache.put("gpsList", gpsList);
                        } else {
                            List<String> temp = (List<String>) state.cache.get("gpsList");
                            if (temp != null) {
                                temp.addAll(gpsList);
                                state.cache.put("gpsList", temp);
                            }
                        }
                        break;
                    // Kilometer section (0xB1): a count byte, four bytes not read here, then count
                    // records of 18 bytes each: a 4-byte time, a sign byte and 4-byte latitude, a
                    // sign byte and 4-byte longitude, and a 4-byte speed.
                    case -79://返回公里牌数据
                        Slog.d("运动解析后的数据 开始公里牌解析！！");
                        if (!hasBytes(5)) break parse;
                        counter = state.pendingFrame[++state.reserved];
                        state.reserved += 4;
                        // A count of 2 needs 36 bytes past the cursor.
                        if (!hasBytes(counter * 18)) break parse;
                        ArrayList<KilometerItem> ki = new ArrayList<>();
                        for (int k = 0; k < counter; k++) {
                            byte[] tm = new byte[4];
                            tm[0] = state.pendingFrame[++state.reserved];
                            tm[1] = state.pendingFrame[++state.reserved];
                            tm[2] = state.pendingFrame[++state.reserved];
                            tm[3] = state.pendingFrame[++state.reserved];
                            long tt = ByteUtils.fourBytesToLong(tm);
                            // As with GPS, a sign byte of 0x00 makes the following coordinate
                            // negative. Coordinates stay in millionths of a degree, as sent, since
                            // KilometerItem and SportKilometerBean hold them in whole numbers.
                            int mode = (state.pendingFrame[++state.reserved] == 0x00 ? -1 : 1);
                            byte[] tm1 = new byte[4];
                            tm1[0] = state.pendingFrame[++state.reserved];
                            tm1[1] = state.pendingFrame[++state.reserved];
                            tm1[2] = state.pendingFrame[++state.reserved];
                            tm1[3] = state.pendingFrame[++state.reserved];
                            // Multiplying by the sign keeps whole millionths: 31230416 with a sign
                            // byte of 0x00 becomes -31230416.
                            long latitude = ByteUtils.fourBytesToInt(tm1) * mode;
                            mode = (state.pendingFrame[++state.reserved] == 0x00 ? -1 : 1);
                            byte[] tm2 = new byte[4];
                            tm2[0] = state.pendingFrame[++state.reserved];
                            tm2[1] = state.pendingFrame[++state.reserved];
                            tm2[2] = state.pendingFrame[++state.reserved];
                            tm2[3] = state.pendingFrame[++state.reserved];
                            long longitude = ByteUtils.fourBytesToInt(tm2) * mode;
                            byte[] tm3 = new byte[4];
                            tm3[0] = state.pendingFrame[++state.reserved];
                            tm3[1] = state.pendingFrame[++state.reserved];
                            tm3[2] = state.pendingFrame[++state.reserved];
                            tm3[3] = state.pendingFrame[++state.reserved];
                            int speed = ByteUtils.fourBytesToInt(tm3);
                            KilometerItem kilometerItem = new KilometerItem();
                            kilometerItem.time = tt;
                            kilometerItem.latitude = latitude;
                            kilometerItem.longitude = longitude;
                            kilometerItem.speed = speed;
                            ki.add(kilometerItem);
                            Slog.d("运动解析后的数据：" + kilometerItem);
                        }
                        if (!state.cache.containsKey("kilometerList")) {
                            state.cache.put("kilometerList", ki);
                        } else {
                            List<KilometerItem> temp = (List<KilometerItem>) state.cache.get("kilometerList");
                            if (temp != null) {
                                temp.addAll(ki);
                                state.cache.put("kilometerList", temp);
                            }
                        }
                        break;
                    // Summary section (0xAA), a fixed 57 bytes after the tag: version and type,
                    // six date and time bytes, four 4-byte totals, three heart-rate bytes, eight
                    // 2-byte fields, a 4-byte GPS count, two 2-byte counts, a 4-byte heart-rate
                    // count and a 2-byte details count.
                    case -86://信息概览
                        // If the 57 bytes are not all present the walk stops here, and the record
                        // from an earlier summary is still sent from the cache after the loop.
                        if (!hasBytes(57)) break parse;
                        // A summary opens a workout record. The first one fills the cache as it
                        // stands, which may already hold lists from sections read before it; from
                        // the second on, the record built so far goes to items and a new map is
                        // started. With summaries A and B, A's map is moved here when B arrives,
                        // and B's map is added after the loop.
                        if (++state.unusedIndex > 1) {
                            Slog.d("运动详情：" + state.cache.toString());
                            items.add(state.cache);
                            state.cache = new HashMap<>();
                        }
                        // Version, year and the time fields are read as signed bytes, while type
                        // and the three heart-rate bytes are widened unsigned into 0 to 255.
                        int version = state.pendingFrame[++state.reserved];
                        int type = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        int year = state.pendingFrame[++state.reserved];
                        int month = state.pendingFrame[++state.reserved];
                        int day = state.pendingFrame[++state.reserved];
                        int hour = state.pendingFrame[++state.reserved];
                        int minute = state.pendingFrame[++state.reserved];
                        int second = state.pendingFrame[++state.reserved];
                        byte[] times = new byte[4];
                        times[0] = state.pendingFrame[++state.reserved];
                        times[1] = state.pendingFrame[++state.reserved];
                        times[2] = state.pendingFrame[++state.reserved];
                        times[3] = state.pendingFrame[++state.reserved];
                        // The four 4-byte totals (time, distance, calories, steps) are stored as
                        // decoded, without any change of units.
                        int sportTime = ByteUtils.fourBytesToInt(times);
                        byte[] distances = new byte[4];
                        distances[0] = state.pendingFrame[++state.reserved];
                        distances[1] = state.pendingFrame[++state.reserved];
                        distances[2] = state.pendingFrame[++state.reserved];
                        distances[3] = state.pendingFrame[++state.reserved];
                        int sportDistance = ByteUtils.fourBytesToInt(distances);
                        byte[] calories = new byte[4];
                        calories[0] = state.pendingFrame[++state.reserved];
                        calories[1] = state.pendingFrame[++state.reserved];
                        calories[2] = state.pendingFrame[++state.reserved];
                        calories[3] = state.pendingFrame[++state.reserved];
                        int sportCalories = ByteUtils.fourBytesToInt(calories);
                        byte[] steps = new byte[4];
                        steps[0] = state.pendingFrame[++state.reserved];
                        steps[1] = state.pendingFrame[++state.reserved];
                        steps[2] = state.pendingFrame[++state.reserved];
                        steps[3] = state.pendingFrame[++state.reserved];
                        int sportSteps = ByteUtils.fourBytesToInt(steps);
                        int maxHeartRate = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        int averHeartRate = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        int minHeartRate = Byte.toUnsignedInt(state.pendingFrame[++state.reserved]);
                        byte[] maxFrequencys = new byte[2];
                        maxFrequencys[0] = state.pendingFrame[++state.reserved];
                        maxFrequencys[1] = state.pendingFrame[++state.reserved];
                        int maxFrequency = ByteUtils.twoBytesToInt(maxFrequencys);
                        byte[] avgFrequencys = new byte[2];
                        avgFrequencys[0] = state.pendingFrame[++state.reserved];
                        avgFrequencys[1] = state.pendingFrame[++state.reserved];
                        int avgFrequency = ByteUtils.twoBytesToInt(avgFrequencys);
                        byte[] minFrequencys = new byte[2];
                        minFrequencys[0] = state.pendingFrame[++state.reserved];
                        minFrequencys[1] = state.pendingFrame[++state.reserved];
                        int minFrequency = ByteUtils.twoBytesToInt(minFrequencys);
                        byte[] maxPaces = new byte[2];
                        maxPaces[0] = state.pendingFrame[++state.reserved];
                        maxPaces[1] = state.pendingFrame[++state.reserved];
                        int maxPace = ByteUtils.twoBytesToInt(maxPaces);
                        byte[] avgPaces = new byte[2];
                        avgPaces[0] = state.pendingFrame[++state.reserved];
                        avgPaces[1] = state.pendingFrame[++state.reserved];
                        int avgPace = ByteUtils.twoBytesToInt(avgPaces);
                        byte[] minPaces = new byte[2];
                        minPaces[0] = state.pendingFrame[++state.reserved];
                        minPaces[1] = state.pendingFrame[++state.reserved];
                        int minPace = ByteUtils.twoBytesToInt(minPaces);
                        byte[] swimStrokes = new byte[2];
                        swimStrokes[0] = state.pendingFrame[++state.reserved];
                        swimStrokes[1] = state.pendingFrame[++state.reserved];
                        ByteUtils.twoBytesToInt(swimStrokes);
                        byte[] maxPowers = new byte[2];
                        maxPowers[0] = state.pendingFrame[++state.reserved];
                        maxPowers[1] = state.pendingFrame[++state.reserved];
                        ByteUtils.twoBytesToInt(maxPowers);
                        byte[] gpsNumbers = new byte[4];
                        gpsNumbers[0] = state.pendingFrame[++state.reserved];
                        gpsNumbers[1] = state.pendingFrame[++state.reserved];
                        gpsNumbers[2] = state.pendingFrame[++state.reserved];
                        gpsNumbers[3] = state.pendingFrame[++state.reserved];
                        // The GPS, kilometer, step and heart-rate counts are copied into the
                        // record as sent; nothing here checks them against the number of list
                        // items actually decoded.
                        int gpsNumber = ByteUtils.fourBytesToInt(gpsNumbers);
                        byte[] kilometerNum = new byte[2];
                        kilometerNum[0] = state.pendingFrame[++state.reserved];
                        kilometerNum[1] = state.pendingFrame[++state.reserved];
                        int kilometer = ByteUtils.twoBytesToInt(kilometerNum);
                        byte[] stepNum = new byte[2];
                        stepNum[0] = state.pendingFrame[++state.reserved];
                        stepNum[1] = state.pendingFrame[++state.reserved];
                        int stepCount = ByteUtils.twoBytesToInt(stepNum);
                        byte[] hrCounts = new byte[4];
                        hrCounts[0] = state.pendingFrame[++state.reserved];
                        hrCounts[1] = state.pendingFrame[++state.reserved];
                        hrCounts[2] = state.pendingFrame[++state.reserved];
                        hrCounts[3] = state.pendingFrame[++state.reserved];
                        int hrCount = ByteUtils.fourBytesToInt(hrCounts);
                        byte[] details = new byte[2];
                        details[0] = state.pendingFrame[++state.reserved];
                        details[1] = state.pendingFrame[++state.reserved];
                        int detailsCount = ByteUtils.twoBytesToInt(details);
                        // These scalar keys sit in the same map as the list keys swimList,
                        // stepList, hrList, gpsList and kilometerList, so one map holds a
                        // workout's summary and its detail lists.
                        state.cache.put("version", version);
                        // The year byte counts from 2000, so 24 is stored as 2024.
                        state.cache.put("year", year + 2000);
                        state.cache.put("month", month);
                        state.cache.put("day", day);
                        state.cache.put("hour", hour);
                        state.cache.put("minute", minute);
                        state.cache.put("second", second);
                        state.cache.put("type", type);
                        state.cache.put("sportTime", sportTime);
                        state.cache.put("sportDistance", sportDistance);
                        state.cache.put("sportCalorie", sportCalories);
                        state.cache.put("sportStep", sportSteps);
                        state.cache.put("maxHeart", maxHeartRate);
                        state.cache.put("avgHeart", averHeartRate);
                        state.cache.put("minHeart", minHeartRate);
                        state.cache.put("maxFrequency", maxFrequency);
                        state.cache.put("avgFrequency", avgFrequency);
                        state.cache.put("minFrequency", minFrequency);
                        state.cache.put("maxPace", maxPace);
                        state.cache.put("avgPace", avgPace);
                        state.cache.put("minPace", minPace);
                        state.cache.put("gpsNumber", gpsNumber);
                        state.cache.put("hrCount", hrCount);
                        state.cache.put("kilometer", kilometer);
                        state.cache.put("stepCount", stepCount);
                        state.cache.put("detailsCount", detailsCount);
                        break;
                }
            }
            //运动基本信息
            if (state.cache.size() > 0) items.add(state.cache);

            // The last record is added just above only when the cache is not empty, so a frame
            // with no decodable section sends an empty list. Byte 0 comes from the packet that
            // ended the transfer, not from the first one.
            callback.relay(payload[0], dataType, items);
            // A new map replaces the cache rather than clearing it, so the map just relayed is not
            // emptied afterwards. The summary count and frame are reset too; reserved is set again
            // when the next first packet arrives.
            state.cache = new HashMap<>();
            state.unusedIndex = 0;
            state.pendingFrame = null;
        }
    }

    /**
     * True when count bytes lie after the cursor, so that indices reserved+1 through
     * reserved+count all exist, matching the pre-increment reads. With a 20-byte frame and cursor
     * 14, 5 bytes fit (14 + 5 = 19 < 20) but 6 do not. The sum is done in long so it cannot wrap
     * before the compare.
     */
    private boolean hasBytes(int count) {
        return (long) state.reserved + count < state.pendingFrame.length;
    }

}
