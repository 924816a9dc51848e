/*
 * True only when the Result2 is a Result2.Success, whatever its type argument.
 */
package app.ui.visibility

import app.common.base.Result2

fun Result2<*>.isSpecialType(): Boolean {
    return this is Result2.Success<*>
}
