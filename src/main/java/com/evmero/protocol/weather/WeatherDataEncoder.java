/*
 * Serializes a WeatherData object into one tagged byte stream and cuts that stream into fixed
 * 20-byte packets. encodeWeather joins tag-prefixed fields and two nested lists, three-hourly and
 * daily forecasts, where each list and each item carries its own tag and length. It then puts a
 * header tag and a two-byte length in front of the whole body. splitIntoPackets runs that encoding
 * and slices the result into 16-byte chunks behind a four-byte packet header. Forecast entries
 * whose dates fail the validity checks are dropped before encoding, and the constructor fixes the
 * tag values shared by every call.
 */
package com.evmero.protocol.weather;

import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour;
import com.evmero.protocol.model.datas.weather.WeatherEveryDay;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.PacketBuilder;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WeatherDataEncoder {
    private final String TAG = WeatherDataEncoder.class.getSimpleName();

    /**
     * headerTag and the 0xA_ tags mark top-level fields, 0xB_ tags mark fields inside one
     * three-hourly item, and 0xC_ tags mark fields inside one daily item; only the constructor
     * assigns them.
     */
    private byte headerTag;
    private byte crcTag;
    private byte cityNameTag;
    private byte sourceTag;
    private byte timeTag;
    private byte every3HourListTag;
    private byte everyDayListTag;
    private byte every3HourItemTag;
    private byte every3HourTimeTag;
    private byte temperatureFTag;
    private byte temperatureCTag;
    private byte yellowLevelTag;
    private byte weatherStateTag;
    private byte windLevelTag;
    private byte canSeeWayTag;
    private byte everyDayItemTag;
    private byte everyDayTimeTag;
    private byte temperatureFRangeTag;
    private byte temperatureCRangeTag;
    private byte yellowLevelDayTag;
    private byte weatherWhiteDayTag;
    private byte weatherNightDayTag;
    private byte windLevelDayTag;
    private byte canSeeWayDayTag;

    public WeatherDataEncoder() {
        headerTag = (byte) 0xF0;
        crcTag = (byte) 0xA1;
        cityNameTag = (byte) 0xA2;
        sourceTag = (byte) 0xA3;
        timeTag = (byte) 0xA4;
        every3HourListTag = (byte) 0xA5;
        everyDayListTag = (byte) 0xA6;

        every3HourItemTag = (byte) 0xB0;
        every3HourTimeTag = (byte) 0xB1;
        temperatureFTag = (byte) 0xB2;
        temperatureCTag = (byte) 0xB3;
        yellowLevelTag = (byte) 0xB4;
        weatherStateTag = (byte) 0xB5;
        windLevelTag = (byte) 0xB6;
        canSeeWayTag = (byte) 0xB7;

        everyDayItemTag = (byte) 0xC0;
        everyDayTimeTag = (byte) 0xC1;
        temperatureFRangeTag = (byte) 0xC2;
        temperatureCRangeTag = (byte) 0xC3;
        yellowLevelDayTag = (byte) 0xC4;
        weatherWhiteDayTag = (byte) 0xC5;
        weatherNightDayTag = (byte) 0xC6;
        windLevelDayTag = (byte) 0xC7;
        canSeeWayDayTag = (byte) 0xC8;
    }

    /**
     * The packet count is the ceiling of stream length over 16: a 37-byte stream gives 37 / 16 =
     * 2, plus 1 for the remainder of 5, so three packets carrying 16, 16 and 5 data bytes.
     */
    public List<byte[]> splitIntoPackets(WeatherData weatherData) {
        List<byte[]> packetByteList = new ArrayList<>();
        List<Byte> weatherBytes = encodeWeather(weatherData);
        int packetByteCount = 16;
        int listCount = weatherBytes.size();
        int cutCount = listCount / packetByteCount + (listCount % packetByteCount == 0 ? 0 : 1);
        for (int i = 1; i <= cutCount; i++) {
            byte[] t = buildPacket(i, cutCount, weatherBytes);
            if (t != null) {
                packetByteList.add(t);
            }
        }
        return packetByteList;
    }

    /**
     * curPacket is 1-based, and data for packet n starts at stream offset (n - 1) * 16. Bytes 0
     * and 1 are a fixed prefix, bytes 2 and 3 hold the total and current packet numbers in one
     * byte each, and bytes 4 to 19 hold data.
     */
    private byte[] buildPacket(int curPacket, int totalPacket, List<Byte> bs) {
        byte[] bb = new byte[20];
        bb[0] = (byte) 0xc8;
        bb[1] = (byte) 0x04;
        bb[2] = VpBleByteUtil.loUint16((short) totalPacket); // 总包数
        bb[3] = VpBleByteUtil.loUint16((short) curPacket); // 当前包索引
        for (int i = 0; i <= 15; i++) {
            int t = (curPacket - 1) * 16;
            // When the stream ends mid-packet the copy stops early and the remaining slots keep
            // Java's default zero, so every packet, the last included, is 20 bytes long.
            if (t + i < bs.size()) {
                bb[4 + i] = bs.get(t + i);
            } else {
                return bb;
            }
        }

        return bb;
    }

    /**
     * Fields are appended in a fixed order: crc, city name, source, time, three-hourly list, daily
     * list. A null or empty forecast list contributes no bytes at all.
     */
    private List<Byte> encodeWeather(WeatherData weatherData) {
        List<Byte> crcList = PacketBuilder.Companion.encodeWideField(weatherData.getCrc(), crcTag);
        List<Byte> nameList = PacketBuilder.Companion.encodeField(weatherData.getCityName(), cityNameTag);
        List<Byte> sourceList = PacketBuilder.Companion.encodeField(weatherData.getSource(), sourceTag);
        List<Byte> timeList = PacketBuilder.Companion.encodeWideField(weatherData.getTimeBean(), timeTag);
        List<Byte> threeList = encodeEvery3HourList(weatherData.getWeatherEvery3HourList(), every3HourListTag);
        List<Byte> everydayList = encodeEveryDayList(weatherData.getWeatherEverdayList(), everyDayListTag);
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(crcList));
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(nameList));
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(sourceList));
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(timeList));
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(threeList));
        VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(everydayList));
        LinkedList<Byte> all = new LinkedList<>();
        all.addAll(crcList);
        all.addAll(nameList);
        all.addAll(sourceList);
        all.addAll(timeList);
        all.addAll(threeList);
        all.addAll(everydayList);
        // The length counts only the body, not the three header bytes added next. Each addFirst
        // goes in front, so the hiUint16 byte ends up behind the loUint16 byte and the tag:
        // headerTag, lo byte, hi byte, body. For example, a 100-byte body becomes a 103-byte
        // stream, sent as seven packets.
        short dataLength = (short) all.size();
        all.addFirst(VpBleByteUtil.hiUint16(dataLength));
        all.addFirst(VpBleByteUtil.loUint16(dataLength));
        all.addFirst(headerTag);
        return all;
    }

    /**
     * A null or empty list returns nothing, so the list tag and length are omitted; a non-empty
     * list whose items are all rejected still emits its tag with a zero length.
     */
    private List<Byte> encodeEvery3HourList(List<WeatherEvery3Hour> weatherEvery3HourList, byte listTag) {
        if (weatherEvery3HourList == null || weatherEvery3HourList.isEmpty()) {
            return Collections.emptyList();
        }

        LinkedList<Byte> lb = new LinkedList<>();
        for (WeatherEvery3Hour every3Hour : weatherEvery3HourList) {
            List<Byte> t = encodeEvery3Hour(every3Hour);
            String log = "every3Hour all:" + every3Hour + ",byte=" +
                    VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(t));
            lb.addAll(t);
        }

        // Same header layout as the whole message: tag, then lo and hi bytes of a length that
        // counts only the item bytes.
        short lbLength = (short) lb.size();
        lb.addFirst(VpBleByteUtil.hiUint16(lbLength));
        lb.addFirst(VpBleByteUtil.loUint16(lbLength));
        lb.addFirst(listTag);
        return lb;
    }

    /**
     * Returns an empty list, so the item is skipped, when the entry is null or its time fails
     * isEvery3HourDateValid.
     */
    private List<Byte> encodeEvery3Hour(WeatherEvery3Hour every3Hour) {
        if (every3Hour == null) {
            return Collections.emptyList();
        }

        if (!isEvery3HourDateValid(every3Hour.getTimeBean().getDateAndClockForSleepSecond())) {
            return Collections.emptyList();
        }

        List<Byte> timeList = PacketBuilder.Companion.encodeWideField(every3Hour.getTimeBean(), every3HourTimeTag);
        List<Byte> fList = PacketBuilder.Companion.encodeTemperature(every3Hour.getTemperatureF(), temperatureFTag);
        List<Byte> cList = PacketBuilder.Companion.encodeTemperature(every3Hour.getTemperatureC(), temperatureCTag);
        List<Byte> yList = PacketBuilder.Companion.encodeField(every3Hour.getYellowLevel(), yellowLevelTag);
        List<Byte> wList = PacketBuilder.Companion.encodeField(every3Hour.getWeatherState(), weatherStateTag);
        List<Byte> windList = PacketBuilder.Companion.encodeWideField(every3Hour.getWindLevel(), windLevelTag);
        // Visibility is scaled by 1000 and truncated toward zero: 2.5 becomes 2500 and 0.0004
        // becomes 0.
        int canSeeWayInt = (int) (every3Hour.getCanSeeWay() * 1000);
        List<Byte> canSeeList = PacketBuilder.Companion.encodeWideField(Integer.valueOf(canSeeWayInt), canSeeWayTag);

        LinkedList<Byte> lb = new LinkedList<>();
        lb.addAll(timeList);
        lb.addAll(fList);
        lb.addAll(cList);
        lb.addAll(yList);
        lb.addAll(wList);
        lb.addAll(windList);
        lb.addAll(canSeeList);

        // Unlike the list headers, an item carries a single length byte after its tag: the tag,
        // then the loUint16 byte of the item body size.
        short lbLength = (short) lb.size();
        lb.addFirst(VpBleByteUtil.loUint16(lbLength));
        lb.addFirst(every3HourItemTag);

        return lb;
    }

    /**
     * Keeps an entry when getDateTimeDiff(entryTime, now) is at most 180 (30 * 6); there is no
     * lower bound, so any smaller value, negatives included, passes.
     */
    private boolean isEvery3HourDateValid(String every3HourTime) {
        String nowTime = DateUtil.getCurrentDateTime();
        int diff = DateUtil.getDateTimeDiff(every3HourTime, nowTime);

        return diff <= 30 * 6;
    }

    /**
     * Keeps a day when getDateDiff(today, dayDate) is zero or positive, so today's own date, with
     * a difference of 0, passes.
     */
    private boolean isEveryDayDateValid(String everyDayTime) {
        String nowTime = DateUtil.getTodayDate();
        int diff = DateUtil.getDateDiff(nowTime, everyDayTime);

        return diff >= 0;
    }

    private List<Byte> encodeEveryDayList(List<WeatherEveryDay> weatherEverydayList, byte everyDayListTag) {
        if (weatherEverydayList == null || weatherEverydayList.isEmpty()) {
            return Collections.emptyList();
        }

        LinkedList<Byte> lb = new LinkedList<>();
        for (WeatherEveryDay everyDay : weatherEverydayList) {
            List<Byte> t = encodeEveryDay(everyDay);
            String log = "everyDay:" + everyDay + ",byte=" +
                    VpBleByteUtil.byte2HexForShow(CollectionsKt.toByteArray(t));
            lb.addAll(t);
        }

        short lbLength = (short) lb.size();
        lb.addFirst(VpBleByteUtil.hiUint16(lbLength));
        lb.addFirst(VpBleByteUtil.loUint16(lbLength));
        lb.addFirst(everyDayListTag);

        return lb;
    }

    /**
     * Unlike encodeEvery3Hour there is no null check here, so each list element must be non-null,
     * and a day rejected by isEveryDayDateValid adds no bytes. The Fahrenheit and Celsius ranges
     * each pass max, then min, into one field under one tag.
     */
    private List<Byte> encodeEveryDay(WeatherEveryDay everyDay) {
        if (!isEveryDayDateValid(everyDay.getTimeBean().getDateForDb())) {
            return Collections.emptyList();
        }

        List<Byte> timeList = PacketBuilder.Companion.encodeField(everyDay.getTimeBean(), everyDayTimeTag);
        List<Byte> tList = PacketBuilder.Companion.encodeField(everyDay.getTemperatureMaxF(), everyDay.getTemperatureMinF(), temperatureFRangeTag);
        List<Byte> cList = PacketBuilder.Companion.encodeField(everyDay.getTemperatureMaxC(), everyDay.getTemperatureMinC(), temperatureCRangeTag);
        List<Byte> yList = PacketBuilder.Companion.encodeField(everyDay.getYellowLevel(), yellowLevelDayTag);
        List<Byte> wList = PacketBuilder.Companion.encodeField(everyDay.getWeatherStateWhiteDay(), weatherWhiteDayTag);
        List<Byte> nwList = PacketBuilder.Companion.encodeField(everyDay.getWeatherStateNightDay(), weatherNightDayTag);
        List<Byte> windList = PacketBuilder.Companion.encodeWideField(everyDay.getWindLevel(), windLevelDayTag);
        int canSeeWayInt = (int) (everyDay.getCanSeeWay() * 1000);
        List<Byte> canSeeList = PacketBuilder.Companion.encodeWideField(Integer.valueOf(canSeeWayInt), canSeeWayDayTag);

        LinkedList<Byte> lb = new LinkedList<>();
        lb.addAll(timeList);
        lb.addAll(tList);
        lb.addAll(cList);
        lb.addAll(yList);
        lb.addAll(wList);
        lb.addAll(nwList);
        lb.addAll(windList);
        lb.addAll(canSeeList);

        // Same one-byte item header as the three-hourly items: the day tag followed by the
        // loUint16 byte of the body size.
        short lbLength = (short) lb.size();
        lb.addFirst(VpBleByteUtil.loUint16(lbLength));
        lb.addFirst(everyDayItemTag);
        return lb;
    }

}
