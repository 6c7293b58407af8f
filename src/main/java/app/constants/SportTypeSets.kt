package app.constants

/** Groups of sport models (SportBean.model) and the sport model event. */
object SportTypeSets {
    /**
     * Models that show and store a pace: walk (1), run (2), indoor run (3), hiking (4) and cross
     * run (5). Cycling (6) and the others show speed, calories or time instead.
     */
    @JvmField
    val FORCE_PACE_TYPES = intArrayOf(1, 2, 3, 4, 5)

    @JvmField
    val paceTypes = FORCE_PACE_TYPES

    /** The MessageEvent type posted when the user picks another sport model. */
    const val MODEL_CHANGED = "SPORT_MODEL_CHANGED"
    const val sportTypes = MODEL_CHANGED
}
