/*
 * A roulette player with its color stops and an avatar center, which stays null until it is set.
 */
package roulette

import android.graphics.PointF

data class RouletteViewPlayer(
    val playerId : Long,
    val avatarUrl : String,
    val playerColor : RoulettePlayerColor,
    // 头像的中心点坐标
    var avatarCenter : PointF? = null,
)
