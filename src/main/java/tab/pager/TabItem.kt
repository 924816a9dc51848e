/*
 * Pairs a tab title resource id with a factory building that tab's fragment.
 */
package tab.pager

import androidx.fragment.app.Fragment

data class TabItem(
    val titleResId: Int,
    val instance: () -> Fragment
)
