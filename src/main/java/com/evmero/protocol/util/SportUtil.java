package com.evmero.protocol.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Calories and distance from steps and body height. */
public final class SportUtil {
    private SportUtil() {
    }

    /** Stride in metres: height (cm) x 0.415 for a walking step. */
    private static double stride(int heightCm) {
        return heightCm * 0.415 / 100.0;
    }

    /** Distance in km of the steps. */
    public static double getDistance3(int steps, int heightCm) {
        return getPositionDouble(steps * stride(heightCm) / 1000.0, 3);
    }

    /**
     * Calories (kcal) of the steps: the old rule counts 0.04 kcal a step; the new one weighs the
     * stride, 55 kcal per km at 170 cm.
     */
    public static double getKcal1(int steps, int heightCm, boolean newCalc) {
        double kcal = newCalc ? getDistance3(steps, heightCm) * 55.0 * heightCm / 170.0 : steps * 0.04;
        return getPositionDouble(kcal, 1);
    }

    /** value rounded half-up to the given decimal places. */
    public static double getPositionDouble(double value, int places) {
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
