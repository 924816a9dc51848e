/*
 * Binds the empty-result row of a member search list. It inflates the empty layout, picks the
 * subtitle colour from isKeyboardOn, and shows the shared search-empty icon and text.
 */
package room.attr.adapter

import com.lanlatix.weparty.room.databinding.LayoutMemberSearchEmptyBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.attr.data.WelcomeMsgDiff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resource.ResourceUtils.getColor

class MemberSearchEmptyAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * Read only in onBindViewHolder, where true selects color_FF984A00 for the subtitle and false
     * selects color_FFAAAAAA.
     */
    val isKeyboardOn: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutMemberSearchEmptyBinding.inflate(inflater, parent, false)
        return MemberSearchEmptyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException unless the holder came from onCreateViewHolder and
        // the item is a WelcomeMsgDiff.
        val viewHolder = holder as MemberSearchEmptyViewHolder
        val data = item as WelcomeMsgDiff
        viewHolder.binding.run {
            if (isKeyboardOn) {
                vEmpty.setSubTitleColor(getColor(com.lanlatix.weparty.R.color.color_FF984A00))
            } else {
                vEmpty.setSubTitleColor(getColor(com.lanlatix.weparty.R.color.color_FFAAAAAA))
            }
            // The icon and text are the same on every bind; only the subtitle colour set above can
            // change.
            vEmpty.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_search_empty_ic, textRes = com.lanlatix.frame.commonui.R.string.commonui_search_empty)
        }
    }

    inner class MemberSearchEmptyViewHolder(binding: LayoutMemberSearchEmptyBinding) : BindingViewHolder<LayoutMemberSearchEmptyBinding>(binding)

}
