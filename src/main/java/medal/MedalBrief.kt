/*
 * A titled medal whose level is always passed to MedalInfo as 0.
 */
package medal

class MedalBrief(
    medalId: Int,
    val title: String?,
    imageUrl: String, description: String?
) : MedalInfo(medalId, 0, imageUrl, description)
