/*
 * Pairs an integer type and nullable description with a mutable selected flag, and data-class
 * equality includes selected.
 */
package app.scene.model

data class ReasonItemData(
    val type: Int,
    val desc: String?,
    var selected: Boolean
)
