package result

import app.common.base.Result2

/**
 * The data of a success, null for a failure.
 */
fun <T> Result2<T>.orNull(): T? = (this as? Result2.Success<T>)?.data
