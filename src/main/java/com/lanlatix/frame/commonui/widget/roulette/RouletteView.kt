/*
 * Draws a round wheel split into one equal slice per player, each filled with a radial gradient
 * and marked by a circular avatar. setPlayers rebuilds the player list, cycling colours from the
 * chosen gradient list, requests avatar images for URLs not already cached, and triggers a redraw.
 * onSizeChanged must run first to set the centre and radius that onDraw and drawSeparator use.
 * onDraw reads each player's bitmap from avatarCache, falling back to a bundled default image, and
 * writes back where that avatar was placed. Cached image references are closed when the view is
 * detached.
 */
package com.lanlatix.frame.commonui.widget.roulette

import resource.ResourceUtils

import com.facebook.common.references.CloseableReference as CloseableRef

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.ScreenUtil

import com.facebook.imagepipeline.image.CloseableImage as ImageResource
import com.facebook.imagepipeline.image.CloseableBitmap

import roulette.ui.AvatarLoadCallback

import roulette.RoulettePlayer
import roulette.RoulettePlayerColor
import roulette.RouletteViewPlayer

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RouletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Slices take these in turn when the caller passes no gradients; each fades from a lighter
         * centre colour to a deeper edge colour.
         */
        private val defaultGradients = listOf(
            RoulettePlayerColor(
                colors = listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")),
                positions = listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                colors = listOf(Color.parseColor("#FFFFD0AD"), Color.parseColor("#FFFF872E")),
                positions = listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                colors = listOf(Color.parseColor("#FFFFBDAD"), Color.parseColor("#FFFF3E2E")),
                positions = listOf(0f, 1f)
            )
        )

        /**
         * Fills the whole disc when there are no players.
         */
        private val emptyGradient = RoulettePlayerColor(
            colors = listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")),
            positions = listOf(0f, 1f)
        )

        private val innerBorderColor = ResourceUtils.getColor(R.color.roulette_inner_border)
        private val outerBorderColor = ResourceUtils.getColor(R.color.roulette_outer_border)
        private val innerBorderWidth = ScreenUtil.dpToPx(1f).toFloat()
        private val outerBorderWidth = ScreenUtil.dpToPx(1f).toFloat()
        /**
         * Both width and height of each avatar; half of it is the avatar's radius.
         */
        private val avatarSize = ScreenUtil.dpToPx(40f).toFloat()
    }

    private val paint = Paint()
    private val center = Point()
    private val bounds = RectF()
    private var gradients: List<RoulettePlayerColor> = defaultGradients

    /**
     * Rebuilt by setPlayers; its order sets slice order, and onDraw writes avatarCenter into each
     * entry.
     */
    val players = ArrayList<RouletteViewPlayer>()
    /**
     * Keyed by avatar URL, so players sharing a URL share one reference; every value is closed and
     * removed in onDetachedFromWindow.
     */
    val avatarCache = HashMap<String, CloseableRef<ImageResource>>()
    private var radius = 0f

    /**
     * With no players it returns 360 rather than dividing by zero; for example, 4 players give 90
     * degrees each.
     */
    private fun getEachPlayerDegree(): Float {
        return if (getPlayerCount() <= 0) {
            360f
        } else {
            360f / getPlayerCount()
        }
    }

    private fun getPlayerCount(): Int {
        return players.size
    }

    /**
     * Returns the mid-angle of the player's slice, measured from the first slice's start edge
     * without the -90 offset onDraw uses. For example, 3 players and index 1 give 1.5 × 120 = 180.
     * Returns null for an unknown id.
     */
    fun getPlayerAngle(playerId: Long): Float? {
        val index = players.indexOfFirst { it.playerId == playerId }
        return if (index == -1) {
            null
        } else {
            (index + 0.5f) * getEachPlayerDegree()
        }
    }


    fun getPlayerIds(): List<Long> {
        return players.map { it.playerId }
    }

    /**
     * Releases every cached image reference once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        avatarCache.forEach {
            it.value.close()
        }
        avatarCache.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moves the origin to the view centre, so arcs, separators and avatars below are laid out
        // around (0, 0).
        canvas.translate(center.x.toFloat(), center.y.toFloat())
        bounds.set(-radius, -radius, radius, radius)
        val data = players

        if (data.size == 0) {
            val shader = RadialGradient(
                0f, 0f, radius,
                emptyGradient.colors.toIntArray(),
                emptyGradient.positions.toFloatArray(),
                Shader.TileMode.CLAMP
            )
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            paint.shader = shader
            paint.isAntiAlias = true
            canvas.drawArc(bounds, 0f, 360f, true, paint)
        } else {
            // Android angles grow clockwise from 3 o'clock, so -90 starts the first slice at 12
            // o'clock.
            var playerAngle = -90f
            for (i in 0 until getPlayerCount()) {
                val color = data[i].playerColor
                val shader = RadialGradient(
                    0f, 0f, radius,
                    color.colors.toIntArray(),
                    color.positions.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
                // The shader supplies the colours; the opaque white only keeps the paint fully
                // opaque.
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.shader = shader
                paint.isAntiAlias = true
                canvas.drawArc(bounds, playerAngle, getEachPlayerDegree(), true, paint)
                // A single player fills the whole disc, so it needs no dividing lines.
                if (getPlayerCount() > 1) {
                    drawSeparator(canvas, playerAngle)
                    drawSeparator(canvas, playerAngle + getEachPlayerDegree())
                }

                val leftRightOffset = avatarSize / 2
                // Mid-angle of the slice in radians; with 4 players, slice 0 spans -90 to 0,
                // giving -45 degrees, so its avatar sits up and to the right.
                val angle = (playerAngle + (getEachPlayerDegree() / 2)) * PI / 180
                // The avatar centre lies two thirds of the radius out from the middle.
                val offsetX = (radius * 2 / 3 * cos(angle)).toFloat()
                val offsetY = (radius * 2 / 3 * sin(angle)).toFloat()
                // Stored relative to the top-left corner of the wheel's 2 × radius square, not the
                // translated origin.
                data[i].avatarCenter =
                    PointF(offsetX + radius, offsetY + radius)

                val avatarBounds = RectF(
                    offsetX - leftRightOffset,
                    offsetY - leftRightOffset,
                    offsetX + leftRightOffset,
                    offsetY + leftRightOffset
                )

                // Anything that is not a bitmap image, or no cache entry at all, gives null here.
                val avatarResource = avatarCache[data[i].avatarUrl]?.get()
                val avatar = if (avatarResource is CloseableBitmap) {
                    avatarResource.underlyingBitmap
                } else {
                    null
                }

                // 使用默认头像
                val newAvatar = if (avatar == null || avatar.isRecycled) {
                    // Decoded again on every draw that needs it.
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.common_default_avatar_ic
                    )
                } else {
                    avatar
                }

                canvas.save()
                // 绘制新的形状的边框
                paint.reset()
                paint.isAntiAlias = true
                paint.color = Color.WHITE
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = ScreenUtil.dpToPx(2f).toFloat()
                canvas.drawCircle(
                    avatarBounds.centerX(),
                    avatarBounds.centerY(),
                    leftRightOffset,
                    paint
                )
                // 绘制形状图片
                paint.reset()
                paint.isAntiAlias = true
                // An offscreen layer over the avatar box, so the mask and the bitmap are
                // composited only with each other before being drawn onto the wheel.
                val layerId =
                    canvas.saveLayer(
                        avatarBounds.left,
                        avatarBounds.top,
                        avatarBounds.right,
                        avatarBounds.bottom,
                        paint,
                        Canvas.ALL_SAVE_FLAG
                    )
                // 绘制原始的形状 (这里可以绘制任何原始形状，比如圆形、椭圆形、矩形等)
                canvas.drawRoundRect(
                    RectF(avatarBounds), radius, radius, paint
                )
                // 设置模式为 SRC_IN，将新内容与原始内容重叠
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                // 绘制新内容的形状 (根据需要修改形状)
                if (newAvatar != null) {
                    // Under SRC_IN only the parts of the bitmap that fall inside the mask shape
                    // drawn above stay visible.
                    canvas.drawBitmap(newAvatar, null, RectF(avatarBounds), paint)
                }
                // 恢复到原始绘制状态
                paint.xfermode = null
                // Composites the masked avatar onto the canvas and drops the layer.
                canvas.restoreToCount(layerId)
                canvas.restore()
                // The next slice starts where this one ended.
                playerAngle += getEachPlayerDegree()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The centre is taken from the full size, while the radius uses the width minus horizontal
        // padding; for example, 300 px width with 10 px padding on each side gives a radius of
        // 140.
        center.set(w / 2, h / 2)
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    /**
     * With no gradients given, the defaults are used. Colours are assigned by index modulo list
     * size, so with three gradients the fourth player reuses the first.
     */
    fun setPlayers(players: List<RoulettePlayer>, gradients: List<RoulettePlayerColor>?) {
        this.gradients = gradients ?: defaultGradients
        this.players.clear()
        players.forEachIndexed { index, player ->
            val color = this.gradients[index % this.gradients.size]
            this.players.add(RouletteViewPlayer(player.playerId, player.avatarUrl, color))
        }
        // Loads are requested only for URLs not yet present in avatarCache.
        this.players.forEach {
            if (avatarCache.containsKey(it.avatarUrl)) {
                return@forEach
            }
            imageService.cacheBitmap(it.avatarUrl, AvatarLoadCallback(this, it))
        }

        invalidate()
    }

    /**
     * Draws a line from the centre to the rim at the given angle in degrees, then a ring just
     * inside the rim. When the canvas is null nothing is drawn.
     */
    fun drawSeparator(canvas: Canvas?, angle: Float) {
        val radianAngle = angle * PI / 180
        val maxX = radius * cos(radianAngle)
        val maxY = radius * sin(radianAngle)
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        // With the 1 dp defaults this wide line is 4 dp thick; the 2 dp line drawn over it in the
        // outer colour leaves a 1 dp edge of the inner colour on each side.
        paint.strokeWidth = 2 * innerBorderWidth + 2 * outerBorderWidth
        canvas?.drawLine(0f, 0f, maxX.toFloat(), maxY.toFloat(), paint)

        paint.reset()
        paint.color = outerBorderColor
        paint.isAntiAlias = true
        paint.strokeWidth = 2 * innerBorderWidth
        canvas?.drawLine(0f, 0f, maxX.toFloat(), maxY.toFloat(), paint)

        paint.reset()
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outerBorderWidth
        // Drawn once per separator call, so the same ring is repainted for every slice.
        canvas?.drawCircle(0f, 0f, radius - outerBorderWidth, paint)
    }

}
