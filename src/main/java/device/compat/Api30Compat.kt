/*
 * Returns the API level read by ApiLevelSource, and callers must run on API 30 or above.
 */
package device.compat

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(30)
object Api30Compat {

    @DoNotInline
    fun queryApiLevel(): Int {
        return ApiLevelSource.read()
    }
}
