/*
 * Adapts an already built header layout to ViewBinding so a view holder can hold it.
 */
package app.userhelp.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class HeaderViewWrapper(
    val headerView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): View {
        return headerView
    }
}
