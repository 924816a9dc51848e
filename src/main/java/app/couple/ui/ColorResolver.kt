/*
 * Maps a level number to two color resources, crops a bitmap to a round-cornered mask, and turns a
 * CoupleType into a localized label through ResourceUtils; the functions are independent and share
 * no state.
 */
package app.couple.ui

import resource.ResourceUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorRes
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.couple.data.CoupleType

/**
 * Levels 2 to 5 each get their own resource, every level from 6 up shares one, and anything below
 * 2, including 0 and negatives, takes the else branch.
 */
@ColorRes
fun getLevelColorA(level: Int) : Int = when (level) {
    2 -> R.color.color_FFF3D4FC
    3 -> R.color.color_FFE1C7FF
    4 -> R.color.color_FFFFC8EB
    5 -> R.color.color_FFFFD8E1
    in 6..Int.MAX_VALUE -> R.color.color_FFFFDAE2
    else -> R.color.color_FFFFD9E1
}
/**
 * Uses the same level ranges as getLevelColorA.
 */
@ColorRes
fun getLevelColorB(level: Int) : Int = when (level) {
    2 -> R.color.color_FFB93BFF
    3 -> R.color.color_FF7740FF
    4 -> R.color.color_FFD935FC
    5 -> R.color.color_FFFD53AD
    in 6..Int.MAX_VALUE -> R.color.color_FFFD3877
    else -> R.color.color_FFFD5C6D
}
// Masks the bitmap with a rounded rect whose corner radius is half the width.
fun Bitmap.toCircleBitmap():Bitmap{
    // ARGB_8888 keeps an alpha channel, so the corners outside the mask stay transparent.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint()
    val rect = Rect(0, 0, width, height)
    val rectF = RectF(rect)
    // Integer division happens first: a width of 101 gives a radius of 50.0.
    val roundPx = (width / 2).toFloat()

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = Color.BLACK
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

    // SRC_IN keeps source pixels only where the black shape is already drawn, so this mode must be
    // set after drawRoundRect.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}
/**
 * There is no else branch, so adding a CoupleType value needs a branch here before this compiles.
 */
fun getCoupleTypeLabel(coupleType: CoupleType): String = when (coupleType) {
    CoupleType.Friend -> ResourceUtils.getString(com.lanlatix.weparty.couple.R.string.couple_friend)
    CoupleType.Couple -> ResourceUtils.getString(com.lanlatix.weparty.couple.R.string.couple_cp)
}
