/*
 * Holds a uid, optional micIndex and avatar, and a mutable isSelected flag.
 */
package app.selection

data class SelectItem(
    val uid: Long,
    val micIndex: Int? = null,
    val avatar: String?=null,
    var isSelected: Boolean
)
