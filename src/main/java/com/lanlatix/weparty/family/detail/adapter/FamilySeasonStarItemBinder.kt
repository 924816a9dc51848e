/*
 * Renders one season star user as a card in a multitype list. onCreateViewHolder inflates the view
 * binding once per holder, and onBindViewHolder fills in the avatar, name and crown, plus a title,
 * icon and background picked by the score type, then wires the avatar tap. The tap goes through
 * openUserProfile, which opens the profile route only when the user has a positive uid and the
 * view can be traced to an activity.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilySeasonScoreType
import databinding.FamilySeasonStarItemBinding
import host.ContentHost
import model.SeasonStarUser
import app.ui.visibility.findActivity

class FamilySeasonStarItemBinder(private val l: ContentHost) :
    ItemViewBinder<SeasonStarUser, BindingViewHolder<FamilySeasonStarItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilySeasonStarItemBinding> {
        // Passing false leaves attaching to the RecyclerView; attaching here would add the item
        // view to the parent a second time.
        val binding = FamilySeasonStarItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilySeasonStarItemBinding>,
        item: SeasonStarUser
    ) {
        holder.binding.avatarIv.setImageUrl(item.avatarUrl)
        holder.binding.nameTv.text = item.nickname
        // Hidden but still taking up space when there is no user
        holder.binding.crownIv.visibility = if (item.uid > 0) View.VISIBLE else View.INVISIBLE

        // An unknown score type falls to the last branch, which clears the title, icon and background
        // so a recycled card does not keep those of the item it last showed.
        when(FamilySeasonScoreType.fromValue(item.scoreType)) {
            // Each branch sets all three of title, icon and root background, so no value from an
            // earlier bind survives whichever type arrives.
            FamilySeasonScoreType.SEND_GIFT -> {
                holder.binding.titleTv.text = ResourceUtils.getString(R.string.family_send_gift_rank_1)
                holder.binding.iconIv.setImageResource(com.lanlatix.weparty.family.R.drawable.family_star_send_gift_bg_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_star_send_gift_bg)
            }
            FamilySeasonScoreType.RECEIVE_GIFT -> {
                holder.binding.titleTv.text = ResourceUtils.getString(R.string.family_received_gift_rank_1)
                holder.binding.iconIv.setImageResource(com.lanlatix.weparty.family.R.drawable.family_star_received_gift_bg_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_star_received_gift_bg)
            }
            FamilySeasonScoreType.ACTIVITY -> {
                holder.binding.titleTv.text = ResourceUtils.getString(com.lanlatix.weparty.family.R.string.family_activity_gift_rank_1)
                holder.binding.iconIv.setImageResource(com.lanlatix.weparty.family.R.drawable.family_star_activity_bg_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_star_activity_bg)
            }
            else -> {
                holder.binding.titleTv.text = ""
                holder.binding.iconIv.setImageResource(0)
                holder.binding.root.setBackgroundResource(0)
            }
        }

        // The listener is replaced on every bind, so the lambda captures the item now shown rather
        // than whatever this recycled holder held before.
        holder.binding.avatarIv.setOnClickListener { openUserProfile(item, it) }
    }

    /**
     * A uid of zero or below, the same case that hides the crown, makes a tap do nothing. If
     * findActivity returns null, nothing is routed. Otherwise the uid is put on the request's
     * intent as extra_uid before route is called.
     */
    private fun openUserProfile(user: SeasonStarUser, anchor: View) {
        val uid = user.uid
        if (uid > 0) {
            anchor.findActivity()?.apply {
                Router.createRequest(this, "/userProfile")
                    .apply { intent.putExtra("extra_uid", uid) }
                    .route()
            }
        }
    }
}
