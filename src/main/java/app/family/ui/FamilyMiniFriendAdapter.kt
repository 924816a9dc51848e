/*
 * Shows FriendInfo items as avatar rows. onCreateViewHolder inflates an AvatarItemBinding, and
 * onBindViewHolder loads the friend's image URL and attaches a listener that opens that friend's
 * profile.
 */
package app.family.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import family.binding.AvatarItemBinding

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.family.data.FriendInfo

class FamilyMiniFriendAdapter : ItemViewBinder<FriendInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FriendInfo) {
        // The cast throws ClassCastException unless the holder came from onCreateViewHolder above.
        holder as BindingViewHolder<*>
        val binding = holder.binding as AvatarItemBinding
        binding.avatarIv.setImageUrl(item.url)
        // A fresh listener is set on every bind, so a recycled row opens the friend it currently
        // shows.
        binding.avatarIv.setOnClickListener(FriendProfileClickListener(item))
    }
}
