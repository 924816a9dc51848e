/*
 * Binds one follower row of a multi-type list. It inflates ItemFansBinding once per holder. On
 * each bind it fills the avatar, the name, a relative follow-time label and a new-follower marker
 * from item.fansInfo, and attaches an avatar click listener built from that item.
 */
package app.follow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.follow.model.FansItemData
import databinding.ItemFansBinding
import resource.res2String
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.toLongOrDefault
import com.lanlatix.weparty.follow.R
import java.util.Date

class FansViewBinder : ItemViewBinder<FansItemData, BindingViewHolder<ItemFansBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFansBinding> {
        val binding = ItemFansBinding.inflate(inflater, parent, false)
        return BindingViewHolder<ItemFansBinding>(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFansBinding>, item: FansItemData) {
        val binding = holder.binding
        binding.ivAvatar.setImageUrl(item.fansInfo.url)
        binding.tvName.setUser(toLongOrDefault(0L, item.fansInfo.uid))

        // followTime is scaled by 1000 to compare with the millisecond clock, so it is read as
        // seconds. A follow time later than now gives a negative diff, which falls to the empty
        // label.
        val followTime = item.fansInfo.followTime * 1000
        val now = Date().time
        val diff = now - followTime
        binding.tvFollowTime.text = when {
            diff in 0..60 * 60 * 1000L -> R.string.follow_follow_just_now.res2String()
            // Integer division floors the count: a diff of 5,400,000 ms (90 minutes) shows 1 hour,
            // and exactly 24 hours still lands here and shows 24.
            diff in 60 * 60 * 1000L + 1..24 * 60 * 60 * 1000L -> R.string.follow_follow_hours_ago.res2String(
                diff / (60 * 60 * 1000)
            )
            // Past seven days (604,800,000 ms) the else branch sets an empty string, so no label
            // is left over from an earlier bind.
            diff in 24 * 60 * 60 * 1000L + 1..7 * 24 * 60 * 60 * 1000L -> R.string.follow_follow_day_ago.res2String(
                diff / (24 * 60 * 60 * 1000)
            )
            else -> ""
        }
        binding.ivNew.visibility = if (item.fansInfo.isNewFans == 1) View.VISIBLE else View.GONE

        // A new listener is set on every bind, so a recycled holder's avatar acts on the current
        // item, not the one it showed before.
        binding.ivAvatar.setOnClickListener(FansItemAvatarClickListener(item))
    }
}
