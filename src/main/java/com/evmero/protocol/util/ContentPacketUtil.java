package com.evmero.protocol.util;

import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Packs a pushed message into 20-byte frames: 0xC2, the message kind (ESocailMsg ordinal), the
 * frame count, the 1-based frame index, then 16 bytes of the text. In the full layout the text
 * starts with the sender (name, or the number when no name) cut or zero-padded to the watch's
 * name length; in the basic layout sender and text are only separated by a zero byte.
 */
public final class ContentPacketUtil {
    private static final int PAYLOAD = 16;

    private ContentPacketUtil() {
    }

    private static byte[] utf8(String s) throws UnsupportedEncodingException {
        return (s == null ? "" : s).getBytes("UTF-8");
    }

    private static String sender(String name, String number) {
        return name == null || name.isEmpty() ? number : name;
    }

    private static List<byte[]> frames(ContentSetting setting, byte[] body) {
        int total = Math.max(1, (body.length + PAYLOAD - 1) / PAYLOAD);
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            byte[] frame = new byte[20];
            frame[0] = (byte) 0xC2;
            frame[1] = (byte) setting.geteSocailMsg().ordinal();
            frame[2] = (byte) total;
            frame[3] = (byte) (i + 1);
            int from = i * PAYLOAD;
            System.arraycopy(body, from, frame, 4, Math.min(PAYLOAD, body.length - from));
            out.add(frame);
        }
        return out;
    }

    private static List<byte[]> full(ContentSetting setting, String sender, String text) throws UnsupportedEncodingException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = Arrays.copyOf(utf8(sender), setting.getContactLength());
        body.write(head, 0, head.length);
        byte[] rest = utf8(text);
        body.write(rest, 0, rest.length);
        return frames(setting, body.toByteArray());
    }

    private static List<byte[]> basic(ContentSetting setting, String sender, String text) throws UnsupportedEncodingException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = utf8(sender);
        body.write(head, 0, head.length);
        if (text != null && !text.isEmpty()) {
            body.write(0);
            byte[] rest = utf8(text);
            body.write(rest, 0, rest.length);
        }
        return frames(setting, body.toByteArray());
    }

    public static List<byte[]> toPackets(ContentSmsSetting s) throws UnsupportedEncodingException {
        return full(s, sender(s.getContactName(), s.getPhoneNumber()), s.getContent());
    }

    public static List<byte[]> toBasicPackets(ContentSmsSetting s) throws UnsupportedEncodingException {
        return basic(s, sender(s.getContactName(), s.getPhoneNumber()), s.getContent());
    }

    public static List<byte[]> toPackets(ContentPhoneSetting s) throws UnsupportedEncodingException {
        return full(s, sender(s.getContactName(), s.getPhoneNumber()), s.getPhoneNumber());
    }

    public static List<byte[]> toBasicPackets(ContentPhoneSetting s) throws UnsupportedEncodingException {
        return basic(s, sender(s.getContactName(), s.getPhoneNumber()), "");
    }

    public static List<byte[]> toPackets(ContentSocailSetting s) throws UnsupportedEncodingException {
        return full(s, s.getTitle(), s.getContent());
    }

    public static List<byte[]> toBasicPackets(ContentSocailSetting s) throws UnsupportedEncodingException {
        return basic(s, s.getTitle(), s.getContent());
    }
}
