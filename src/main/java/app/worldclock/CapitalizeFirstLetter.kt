package app.worldclock

object CapitalizeFirstLetter : (String) -> String {
    override fun invoke(p1: String): String {
        // Returns only the first character, uppercased; an empty string throws.
        return p1.first().toUpperCase().toString()
    }
}
