/*
 * Sealed base, so a `when` over game payload subclasses can be exhaustive.
 */
package game

sealed class GameData
