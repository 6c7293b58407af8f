package app.dial.listeners

/**
 * Selected, dialId and dialPreviewPath are mutable, and changing them changes equals and hashCode.
 */
data class ItemDialSelect(
	var selected : Boolean,
	val dialType: Int,
	val dialName: String?,
	val serial: Int,
	val dialIconRes: Int,
	var dialId: Long,
	var dialPreviewPath: String?
)
