/*
 * Pairs a view id and a container view with an enabled flag.
 */
package ui.item

import android.view.ViewGroup

class ItemHolder(val viewId: Int, val itemView: ViewGroup, val enable: Boolean) : ActionItem()
