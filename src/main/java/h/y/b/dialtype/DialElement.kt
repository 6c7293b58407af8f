/*
 * Kinds of dial elements, from wallpaper and pointer to step, weather and time entries.
 */
package h.y.b.dialtype

enum class DialElement {
    WALLPAPER,
    DIAL,
    POINTER,
    NUMBER,
    DATE,
    STEP,
    HEART_RATE,
    DISTANCE,
    CALORIES,
    WEATHER,
    ELECTRICITY,
    WEEK,
    CUSTOM_TEXT,
    HOUR_H,
    HOUR_L,
    MINUTE_H,
    MINUTE_L,
}
