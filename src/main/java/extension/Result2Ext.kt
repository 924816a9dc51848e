package extension

import app.common.base.Result2

/** True when the load succeeded and the result carries data. */
fun Result2<*>.isSuccess(): Boolean = this is Result2.Success
