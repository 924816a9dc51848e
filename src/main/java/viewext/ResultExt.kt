package viewext

import app.common.base.Result2

/**
 * Whether this answer is a successful Result2; pages read the answers of untyped live data
 * (SingleEventLiveData<*>) through it before casting.
 */
fun Any?.isSuccess(): Boolean = this is Result2.Success<*>
