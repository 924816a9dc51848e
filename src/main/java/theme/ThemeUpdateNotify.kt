/*
 * Carries a room id with an optional theme image, a resource URL and an extra config string.
 */
package theme

data class ThemeUpdateNotify(
    val roomId: Long,
    val themeImg: String?,
    val dynamicResourceUrl: String?,
    val themeExtraConfigInfo: String?
)
