/*
 * Plain value pairing a title text with a position.
 */
package app.level

data class LevelTitleData(
    val title: String,
    val position: Int
)
