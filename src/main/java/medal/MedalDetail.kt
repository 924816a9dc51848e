/*
 * A medal with title and subtitle whose caller-given level goes straight to MedalInfo.
 */
package medal

class MedalDetail(
    medalId: Int,
    val title: String?,
    val subtitle: String?,
    level: Int,
    imageUrl: String,
    description: String?
) : MedalInfo(
    medalId,
    level,
    imageUrl,
    description
)
