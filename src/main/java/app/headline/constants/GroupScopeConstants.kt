/*
 * Holds one default flag value that is visible only inside its library group.
 */
package app.headline.constants

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object GroupScopeConstants {
    const val DEFAULT_FLAG = 0
}
