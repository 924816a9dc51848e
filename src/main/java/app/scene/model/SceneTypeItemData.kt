/*
 * Same fields as ReasonItemData; changing the var selected also changes this object's equals and
 * hashCode results.
 */
package app.scene.model

data class SceneTypeItemData(
    val type: Int,
    val desc: String?,
    var selected: Boolean
)
