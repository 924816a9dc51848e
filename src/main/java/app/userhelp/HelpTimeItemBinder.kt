/*
 * Builds and binds the date rows of the help list: creation wraps the inflated root and its
 * tv_time view in a TitleTextBinding, and binding writes the item's day as a formatted date.
 */
package app.userhelp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.userprotect.R
import ui.binding.TitleTextBinding

class HelpTimeItemBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_user_help_time, parent, false)
        val tvTime = R.id.tv_time
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, tvTime) as AppCompatTextView?
        if (textView == null) {
            // A layout lacking tv_time fails here at creation, naming the missing id.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tvTime))
        }
        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        val binding = TitleTextBinding(view as ConstraintLayout, textView)
        return BindingViewHolder<TitleTextBinding>(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        val adapter = (holder as BindingViewHolder<TitleTextBinding>)
        // Any item that is not a HelpTimeItemData throws here.
        val titleText = (item as HelpTimeItemData)
        // Days become milliseconds in Long arithmetic: day 2 gives 2 × 86,400,000 = 172,800,000.
        adapter.binding.text.text = DateTimeUtils.formatDate(titleText.day * 24 * 3600 * 1000)
    }
}
