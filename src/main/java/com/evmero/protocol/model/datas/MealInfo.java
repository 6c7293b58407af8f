/*
 * Holds one meal's pair of blood-glucose readings, before and after, each with a time in minutes
 * since midnight, and checks how complete and consistent they are. Glucose is stored in mmol/L
 * with a rounded mg/dL twin, using a factor of 18, and the setters and copy recompute the twin
 * whenever one side changes. A glucose of 0 and a time of -1 both mean "not set", and most checks
 * let an unset side pass. The isUnitMmolL flag only decides how the float setters read their input
 * and which unit the string getters print.
 */
package com.evmero.protocol.model.datas;

import java.util.Locale;

public class MealInfo {
    /**
     * Readings in mmol/L, where 0 means not set. They are private, so they change only through the
     * constructors, copy and the setters, and each of those also updates the matching mg/dL value.
     */
    private float bgBeforeMeal;
    private float bgAfterMeal;
    /**
     * Rounded mg/dL twins of the mmol/L fields. They are public, so a direct write here leaves
     * bgBeforeMeal and bgAfterMeal unchanged; setBgBeforeMeal_mgDL and setBgAfterMeal_mgDL keep
     * both units in step.
     */
    public int bgBeforeMeal_mgDL;
    public int bgAfterMeal_mgDL;
    /**
     * Defaults to true in both constructors. When false, the float setters read inputs above 53 as
     * mg/dL and the string getters print the mg/dL twins.
     */
    public boolean isUnitMmolL;
    public int index;
    /**
     * Meal times in minutes since midnight, where -1 means not set; for example 750 is 12:30.
     */
    public int beforeMealTime;
    public int afterMealTime;

    /**
     * Starts with both sides unset: glucose 0 and times -1.
     */
    public MealInfo(int index) {
        this.bgBeforeMeal = 0;
        this.bgAfterMeal = 0;
        this.bgBeforeMeal_mgDL = 0;
        this.bgAfterMeal_mgDL = 0;
        this.isUnitMmolL = true;
        this.index = index;
        beforeMealTime = -1;
        afterMealTime = -1;
    }

    /**
     * Takes both readings in mmol/L and derives the mg/dL twins; for example 5.5 gives 99, and 7.8
     * gives 140.4 + 0.5, which truncates to 140.
     */
    public MealInfo(int index, float bgBeforeMeal, float bgAfterMeal, int beforeMealTime, int afterMealTime) {
        this.bgBeforeMeal = 0;
        this.bgAfterMeal = 0;
        this.bgBeforeMeal_mgDL = 0;
        this.bgAfterMeal_mgDL = 0;
        this.isUnitMmolL = true;
        this.index = index;
        this.bgBeforeMeal = bgBeforeMeal;
        this.bgAfterMeal = bgAfterMeal;
        this.bgBeforeMeal_mgDL = mmolL2mgdL(bgBeforeMeal);
        this.bgAfterMeal_mgDL = mmolL2mgdL(bgAfterMeal);
        this.beforeMealTime = beforeMealTime;
        this.afterMealTime = afterMealTime;
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 6.1 mmol/L gives 109.8 + 0.5 = 110.3, so 110
     * mg/dL.
     */
    public static int mmolL2mgdL(float mmolL) {
        return (int) ((mmolL * 18.0f) + 0.5D);
    }

    /**
     * Does not round, so a round trip can drift: 110 mg/dL gives about 6.111 mmol/L, not the 6.1
     * that produced it.
     */
    public static float mgdL2mmolL(int mgdL) {
        return ((float) mgdL) / 18.0f;
    }

    /**
     * Copies both readings and both times, then rebuilds the mg/dL twins from the copied mmol/L
     * values. This object keeps its own index and isUnitMmolL.
     */
    public void copy(MealInfo other) {
        float bsTwo = other.bgAfterMeal;
        this.bgAfterMeal = bsTwo;
        this.bgBeforeMeal = other.bgBeforeMeal;
        this.afterMealTime = other.afterMealTime;
        this.beforeMealTime = other.beforeMealTime;
        bgAfterMeal_mgDL = mmolL2mgdL(bsTwo);
        bgBeforeMeal_mgDL = mmolL2mgdL(bgBeforeMeal);
    }

    /**
     * Sets the after-meal reading and its twin from one input, whose unit depends on isUnitMmolL
     * and on the size of the value.
     */
    public void setBgAfterMeal(float value) {
        // values above 53 in mg/dL mode are taken as mg/dL
        if (value > 53f && !isUnitMmolL) {
            // The float is truncated, not rounded: 126.7 stores 126 mg/dL and 7.0 mmol/L.
            bgAfterMeal_mgDL = (int) value;
            this.bgAfterMeal = mgdL2mmolL(bgAfterMeal_mgDL);
        } else {
            // Every value in mmol/L mode, and any value up to 53 even in mg/dL mode, is read as
            // mmol/L; for example 7.0 becomes 126 mg/dL.
            this.bgAfterMeal = value;
            bgAfterMeal_mgDL = mmolL2mgdL(value);
        }
    }

    /**
     * Follows the same unit rules as setBgAfterMeal, applied to the before-meal pair.
     */
    public void setBgBeforeMeal(float value) {
        // values above 53 in mg/dL mode are taken as mg/dL
        if (value > 53f && !isUnitMmolL) {
            bgBeforeMeal_mgDL = (int) value;
            this.bgBeforeMeal = mgdL2mmolL(bgBeforeMeal_mgDL);
        } else {
            this.bgBeforeMeal = value;
            bgBeforeMeal_mgDL = mmolL2mgdL(value);
        }
    }

    /**
     * Sets mg/dL directly and derives mmol/L without rounding; isUnitMmolL plays no part here.
     */
    public void setBgBeforeMeal_mgDL(int bgBeforeMeal_mgDL) {
        this.bgBeforeMeal_mgDL = bgBeforeMeal_mgDL;
        bgBeforeMeal = mgdL2mmolL(bgBeforeMeal_mgDL);
    }

    public void setBgAfterMeal_mgDL(int bgAfterMeal_mgDL) {
        this.bgAfterMeal_mgDL = bgAfterMeal_mgDL;
        bgAfterMeal = mgdL2mmolL(bgAfterMeal_mgDL);
    }

    /**
     * True only for a strict rise from before to after. Unlike isBloodGlucoseValid, an unset side
     * gets no pass: 0 before and 6.0 after gives true, while 6.0 before and 0 after gives false.
     */
    public boolean isBGValueRightful() {
        return bgAfterMeal - bgBeforeMeal > 0;
    }

    /**
     * A side is intact when both its time and its glucose are set. The NotSetting checks need both
     * to be unset, so a half-filled side is neither intact nor unset.
     */
    public boolean isBeforeInfoIntact() {
        return beforeMealTime != -1 &&
                bgBeforeMeal != 0;
    }

    public boolean isBeforeInfoNotSetting() {
        return beforeMealTime == -1 &&
                bgBeforeMeal == 0;
    }

    public boolean isAfterInfoIntact() {
        return afterMealTime != -1 &&
                bgAfterMeal != 0;
    }

    public boolean isAfterInfoNotSetting() {
        return afterMealTime == -1 &&
                bgAfterMeal == 0;
    }

    public boolean isAllNotSetting() {
        return isBeforeInfoNotSetting() &&
                isAfterInfoNotSetting();
    }

    /**
     * An unset side passes. Otherwise the rise must be above 0 and at most 4.5 mmol/L: 5.0 then
     * 9.5 passes, while 5.0 then 9.6 and 7.0 then 6.0 both fail.
     */
    public boolean isSubBGInRightfulRang() {
        return bgAfterMeal == 0 || bgBeforeMeal == 0 ||
                ((bgAfterMeal - bgBeforeMeal) > 0 &&
                (bgAfterMeal - bgBeforeMeal) <= 4.5f);
    }

    /**
     * Matches the first part of isSubBGInRightfulRang, but without the 4.5 upper limit.
     */
    public boolean isBloodGlucoseValid() {
        return bgAfterMeal == 0 || bgBeforeMeal == 0 || (bgAfterMeal - bgBeforeMeal) > 0;
    }

    /**
     * All four values must be set, which is stricter than isIntactMeal, where one intact side is
     * enough.
     */
    public boolean isAllSetting() {
        return bgBeforeMeal != 0 &&
                beforeMealTime != -1 &&
                bgAfterMeal != 0 &&
                afterMealTime != -1;
    }

    /**
     * Resets the time of any side whose glucose is 0, so a side with a time but no reading returns
     * to the unset state. A reading that has no time is left as it is.
     */
    public void checkSelf() {
        if (bgBeforeMeal == 0) {
            beforeMealTime = -1;
        }
        if (bgAfterMeal == 0) {
            afterMealTime = -1;
        }
    }

    /**
     * Unset times pass. Otherwise the after time must be strictly later, so equal times fail.
     */
    public boolean isTimeValid() {
        return afterMealTime == -1 || beforeMealTime == -1 ||
                afterMealTime > beforeMealTime;
    }

    public boolean isIntactMeal() {
        return (bgBeforeMeal != 0 && beforeMealTime != -1) ||
                (bgAfterMeal != 0 && afterMealTime != -1);
    }

    /**
     * True when both readings are set and the rise is not above 0 or is above 4.5. The range check
     * alone already covers every case the validity check fails.
     */
    public boolean isBloodGlucoseValueWarning() {
        return !isBloodGlucoseValid() ||
                !isSubBGInRightfulRang();
    }

    /**
     * Reports a half-filled side. The sum test excludes the unset pair (-1 + 0 = -1), and the side
     * then counts if either member is still unset. For example, afterMealTime 480 with bgAfterMeal
     * 0 gives 480 > 0 with glucose 0, so the result is true.
     */
    public boolean isHaveSettingButNotPerfectly() {
        if (isAllNotSetting()) {
            return false;
        }
        return (afterMealTime + bgAfterMeal > 0) && (afterMealTime == -1 || bgAfterMeal == 0) ||
                (beforeMealTime + bgBeforeMeal > 0) && (beforeMealTime == -1 || bgBeforeMeal == 0);
    }

    /**
     * A negative product flags a side whose time is -1 while its glucose is positive: -1 * 6.2 =
     * -6.2, so the result is false. A glucose of 0 gives a product of 0 and passes. The meal must
     * also not have both sides fully unset.
     */
    public boolean isMealInfoPerfectly() {
        if (afterMealTime * bgAfterMeal < 0) {
            return false;
        }
        if (beforeMealTime * bgBeforeMeal < 0) {
            return false;
        }
        return !isAllNotSetting();
    }

    /**
     * Both times must be above 0, so midnight (0) and unset (-1) never count. An after time equal
     * to or earlier than the before time is then flagged; for example, before 480 and after 450
     * gives true.
     */
    public boolean isIntactButTimeError() {
        return (afterMealTime > 0) &&
                (beforeMealTime > 0) &&
                (beforeMealTime >= afterMealTime);
    }

    public float getBgAfterMeal() {
        return bgAfterMeal;
    }

    public int getIndex() {
        return index;
    }

    public float getBgBeforeMeal() {
        return bgBeforeMeal;
    }

    public int getBgBeforeMeal_mgDL() {
        return bgBeforeMeal_mgDL;
    }

    public int getBgAfterMeal_mgDL() {
        return bgAfterMeal_mgDL;
    }

    /**
     * Prints the float as Java renders it, such as 7.0, or the int twin, such as 126.
     */
    public String getBgAfterMealStr() {
        if (isUnitMmolL) {
            return "" + bgAfterMeal;
        }
        return "" + bgAfterMeal_mgDL;
    }

    public String getBgBeforeMealStr() {
        if (isUnitMmolL) {
            return "" + bgBeforeMeal;
        }
        return "" + bgBeforeMeal_mgDL;
    }

    /**
     * Together with getBeforeHour, splits beforeMealTime into parts: 810 gives hour 13 and minute
     * 30.
     */
    public int getBeforeMinute() {
        return beforeMealTime % 60;
    }

    public int getBeforeHour() {
        return beforeMealTime / 60;
    }

    public int getBeforeMealTime() {
        return beforeMealTime;
    }

    public int getAfterMinute() {
        return afterMealTime % 60;
    }

    public int getAfterHour() {
        return afterMealTime / 60;
    }

    public void setAfterMealTime(int afterMealTime) {
        this.afterMealTime = afterMealTime;
    }

    public int getAfterMealTime() {
        return afterMealTime;
    }

    public void setBeforeMealTime(int beforeMealTime) {
        this.beforeMealTime = beforeMealTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A fixed locale keeps the number formatting independent of the device default; for example
     * 810 prints as (13:30).
     */
    private String getBeforeTime24() {
        return String.format(Locale.CHINA, "(%02d:%02d)", getBeforeHour(), getBeforeMinute());
    }

    private String getAfterTime24() {
        return String.format(Locale.CHINA, "(%02d:%02d)", getAfterHour(), getAfterMinute());
    }

    public String getBeforeTime(boolean isTimeFormat24) {
        if (isTimeFormat24) {
            return getBeforeTime24();
        } else {
            return getBeforeTime12();
        }
    }

    public String getAfterTime(boolean isTimeFormat24) {
        if (isTimeFormat24) {
            return getAfterTime24();
        } else {
            return getAfterTime12();
        }
    }

    /**
     * Lowers hours 13 to 23 by 12 and marks hours 12 to 23 as pm, so 810 prints (01:30 pm) and 720
     * prints (12:00 pm). Midnight (0) becomes (12:00 am). Times from 1 to 59 minutes also get hour
     * 12, so 30 prints (12:30 am).
     */
    private String getBeforeTime12() {
        boolean isPm = false;
        int hour = getBeforeHour();
        int min = getBeforeMinute();
        if (hour >= 12) {
            hour = (hour == 12) ? hour : hour - 12;
            isPm = true;
        }
        if (!isPm && hour == 0 && min == 0) {
            hour = 12;
        }
        if (beforeMealTime > 0 && beforeMealTime < 60) {
            hour = 12;
        }
        return String.format(Locale.CHINA, "(%02d:%02d %s)", hour, min, isPm ? "pm" : "am");
    }

    /**
     * Applies the same 12-hour conversion as getBeforeTime12, using afterMealTime.
     */
    private String getAfterTime12() {
        boolean isPm = false;
        int hour = getAfterHour();
        int min = getAfterMinute();
        if (hour >= 12) {
            hour = (hour == 12) ? hour : hour - 12;
            isPm = true;
        }
        if (!isPm && hour == 0 && min == 0) {
            hour = 12;
        }
        if (afterMealTime > 0 && afterMealTime < 60) {
            hour = 12;
        }
        return String.format(Locale.CHINA, "(%02d:%02d %s)", hour, min, isPm ? "pm" : "am");
    }

    /**
     * Leaves out the mg/dL twins and isUnitMmolL.
     */
    @Override
    public String toString() {
        return "MealInfo{" +
                "index=" + index +
                ", bgBeforeMeal=" + bgBeforeMeal +
                ", bgAfterMeal=" + bgAfterMeal +
                ", beforeMealTime=" + beforeMealTime +
                ", afterMealTime=" + afterMealTime +
                '}';
    }
}
