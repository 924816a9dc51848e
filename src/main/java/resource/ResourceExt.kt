package resource

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * 资源 id 的扩展：在 R.string / R.color 的 id 上直接取字符串或颜色，均经由 ResourceUtils。
 */

fun Int.getString(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

val Int.string: String
    get() = ResourceUtils.getString(this)

fun Int.string(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

val Int.str: String
    get() = ResourceUtils.getString(this)

fun Int.str(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

fun Int.resString(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

fun Int.res2String(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

fun Int.toResString(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

fun Int.asResourceString(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

val Int.text: CharSequence
    get() = ResourceUtils.getText(this)

fun Int.text(vararg formatArgs: Any?): String = ResourceUtils.getString(this, *formatArgs)

val Int.stringRes: String
    get() = ResourceUtils.getString(this)

val Int.color: Int
    get() = ResourceUtils.getColor(this)

fun Int.color(): Int = ResourceUtils.getColor(this)

val Int.resColor: Int
    get() = ResourceUtils.getColor(this)

fun Int.resColor(): Int = ResourceUtils.getColor(this)

val Int.dimension: Float
    get() = ResourceUtils.getDimension(this)

fun Int.dimension(): Float = ResourceUtils.getDimension(this)

val Int.drawable: Drawable?
    get() = ResourceUtils.getDrawable(this)

fun Int.drawable(): Drawable? = ResourceUtils.getDrawable(this)

val Int.colorStateList: ColorStateList?
    get() = ResourceUtils.getColorStateList(this)

fun Int.getFont(): Typeface? = ResourceUtils.getFont(this)

fun Int.getDimen(): Int = ResourceUtils.getDimen(this)

/*
 * The same reads as plain functions taking the id: getString(R.string.x, arg).
 */

@JvmName("getStringById")
fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)

@JvmName("stringById")
fun string(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)

@JvmName("strById")
fun str(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)

@JvmName("resStringById")
fun resString(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)

@JvmName("res2StringById")
fun res2String(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)

@JvmName("colorById")
fun color(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

@JvmName("resColorById")
fun resColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

@JvmName("drawableById")
fun drawable(id: Int): Drawable? = ResourceUtils.getDrawable(id)
