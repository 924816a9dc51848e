/*
 * Renders the placeholder row of the liked-photo list. onCreateViewHolder inflates
 * LikePhotoEmptyBinding, and onBindViewHolder sets its emptyErrorView to the shared commonui empty
 * icon and text without reading anything from the item.
 */
package app.profile.likephoto

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.LikePhotoEmptyBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import profile.adapter.EmptyLikePhotoItemData

class LikePhotoEmptyBinder : ItemViewBinder<EmptyLikePhotoItemData, BindingViewHolder<LikePhotoEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LikePhotoEmptyBinding> {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return BindingViewHolder(LikePhotoEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LikePhotoEmptyBinding>, item: EmptyLikePhotoItemData) {
        with(holder.binding) {
            emptyErrorView.showState(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic,
                com.lanlatix.frame.commonui.R.string.commonui_list_empty)
        }
    }
}
