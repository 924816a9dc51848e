/*
 * Holds the read-only fields common to MedalBrief and MedalDetail, which both extend it.
 */
package medal

abstract class MedalInfo(
    val medalId: Int,
    val level: Int,
    val imageUrl: String,
    val description: String?
)
