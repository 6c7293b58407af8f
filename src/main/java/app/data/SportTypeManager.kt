package app.data

/**
 * The sport type of the GPS workout under way, in the watch's numbering (GpsSportActivity turns
 * its model into it when the workout starts).
 */
class SportTypeManager private constructor() {
    var sportType: Int = 1

    companion object {
        private val INSTANCE = SportTypeManager()

        @JvmStatic
        fun getInstance(): SportTypeManager = INSTANCE
    }
}
