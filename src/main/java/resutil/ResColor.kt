package resutil

import androidx.annotation.ColorRes
import resource.ResourceUtils

/**
 * The colour value of a colour resource.
 */
fun getColor(@ColorRes id: Int): Int = ResourceUtils.getColor(id)
