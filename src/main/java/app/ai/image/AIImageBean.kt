/*
 * Holds one generated image file and whether it is currently selected.
 */
package app.ai.image

import java.io.File

data class AIImageBean(
    @JvmField
    var isSelect: Boolean = false,
    var imageFile: File
)
