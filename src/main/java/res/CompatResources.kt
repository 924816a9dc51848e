package res

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import resource.ResourceUtils

/** A colour of the app's resources, as ContextCompat resolves it. */
fun getCompatColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)

/** A string of the app's resources, formatted with [formatArgs]. */
fun getCompatString(@StringRes id: Int, vararg formatArgs: Any?): String = ResourceUtils.getString(id, *formatArgs)
