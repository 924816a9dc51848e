/*
 * Binds RoomMember items into a list row with avatar, name, gender icon and level, and forwards
 * row taps to the RoomMemberActionListener. When isFull() is false, the holder first shows
 * placeholder content, then asks the listener for the member info. It binds the result only if it
 * still holds a member with the same uid, because holders are reused while scrolling.
 */
package com.lanlatix.weparty.room.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.data.Gender
import com.lanlatix.weparty.room.data.RoomMember
import databinding.MemberSimpleInfoBinding
import listener.RoomMemberActionListener

class MemberSimpleInfoViewBinder (val listener: RoomMemberActionListener) :
    ItemViewBinder<RoomMember, MemberSimpleInfoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = MemberSimpleInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: RoomMember) {
        holder.update(data)
    }

    inner class ViewHolder(binding: MemberSimpleInfoBinding) : BindingViewHolder<MemberSimpleInfoBinding>(binding) {

        /**
         * The member from the last update call. The click listener and the info callback both read
         * it, and the callback uses it to detect that the holder was reused.
         */
        private var member: RoomMember? = null

        init {
            // The click reads member at tap time, so it reports the most recently bound item and
            // does nothing before the first update.
            binding.root.setOnClickListener {
                member?.let { listener.onMemberClick(it) }
            }
        }

        fun update(member: RoomMember) {
            this.member = member
            if (member.isFull()) {
                bindMember(member)
            } else {
                val uid = member.uid
                bindMember(null)
                listener.getMemberInfo(uid) { resultMember ->
                    // Only bind if this holder still shows the member that was requested
                    this@ViewHolder.member?.takeIf { it.uid == uid }?.let { bindMember(resultMember) }
                }
            }
        }

        private fun bindMember(member: RoomMember?) {
            // Null means placeholder: default avatar, empty name, the female icon and level 0.
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.nameTv.text = ""
                binding.genderIv.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.levelView.setLevel(0)
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.nameTv.text = member.name
                // Any sex value other than the FEMALE gender code shows the male icon.
                val genderRes = if (member.sex == Gender.FEMALE.gender) {
                    R.drawable.common_gender_female_pink_16_ic
                } else {
                    R.drawable.common_gender_male_blue_16_ic
                }
                binding.genderIv.setImageResource(genderRes)
                binding.levelView.setLevel(member.level)
            }
        }
    }
}
