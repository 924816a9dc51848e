/*
 * Pairs a roulette player's id with the URL of their avatar.
 */
package roulette

data class RoulettePlayer(
    val playerId: Long,
    val avatarUrl: String
)
