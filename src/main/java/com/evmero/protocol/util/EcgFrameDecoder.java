package com.evmero.protocol.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the id-list frames of an ECG read (0x96): byte 1 is the list type (2 manual, 3 auto),
 * byte 2 the frame's place, and bytes 3..18 up to eight record ids, two bytes each, low byte
 * first; id 0 fills unused places.
 */
public class EcgFrameDecoder {
    private final List<Integer> manualIds = new ArrayList<>();
    private final List<Integer> autoIds = new ArrayList<>();

    public EcgFrameDecoder(List<byte[]> frames) {
        for (byte[] frame : frames) {
            List<Integer> target = frame[1] == 0x03 ? autoIds : manualIds;
            for (int i = 3; i + 1 < Math.min(frame.length, 19); i += 2) {
                int id = (frame[i] & 0xFF) | ((frame[i + 1] & 0xFF) << 8);
                if (id != 0) {
                    target.add(id);
                }
            }
        }
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    public int[] getManualIds() {
        return toArray(manualIds);
    }

    public int[] getAutoIds() {
        return toArray(autoIds);
    }
}
