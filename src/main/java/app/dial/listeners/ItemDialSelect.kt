/*
 * Holds one dial's selection state and display data; only selected, dialId and dialPreviewPath can
 * change after construction.
 */
package app.dial.listeners

data class ItemDialSelect(
	@JvmField var selected : Boolean,
	@JvmField val dialType: Int,
	val dialName: String?,
	val serial: Int,
	val dialIconRes: Int,
	@JvmField var dialId: Long,
	var dialPreviewPath: String?
)
