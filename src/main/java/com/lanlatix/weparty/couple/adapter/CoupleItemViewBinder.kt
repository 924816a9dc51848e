/*
 * Renders one couple card in a multi-type list. One side shows the user's own avatar, name and
 * online state. The partner side is either an empty slot or the partner's details with level
 * styling. Binding pulls user data and room status through the listener callbacks, fills the
 * views, then clears and reattaches click handlers because holders are reused. Whether the card
 * belongs to the current user, via isUserSelf, decides the add, relieve and level-visibility
 * behavior.
 */
package com.lanlatix.weparty.couple.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import resource.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.frame.util.TimeUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.data.CoupleItem
import com.lanlatix.weparty.profile.ProfileManager
import couplelevel.CoupleLevelResources
import couplelevel.CoupleLevelStyler
import databinding.CoupleItemBinding
import listener.AppLifecycleListener
import viewutil.getActivity
import com.lanlatix.weparty.couple.R as CoupleR

class CoupleItemViewBinder(
    private val listener: AppLifecycleListener
) : ItemViewBinder<CoupleItem, CoupleItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: CoupleItemBinding) : BindingViewHolder<CoupleItemBinding>(binding) {

        fun bind(item: CoupleItem) {
            // User name and avatar arrive through a callback, and the in-room lookup is made only
            // inside it, so the online badge is updated after user info returns.
            listener.getUserInfo(item.uid) { user ->
                binding.myAvatar.setImageUrl(user?.url)
                binding.myName.text = user?.name
                listener.getUserInRoomStatus(item.uid) {
                    // A status of 0 hides the badge; any other value shows the wave animation.
                    if (it == 0L) {
                        binding.myOnline.visibility = View.GONE
                    } else {
                        binding.myOnline.apply {
                            visibility = View.VISIBLE
                            setActualImageResource(R.drawable.common_online_wave)
                        }
                    }
                }
            }
            // 情侣 item
            val info = item.info
            // With no partner, the text, level and online views are blanked so a reused holder
            // shows nothing from a previous couple.
            if (info == null) {
                binding.tvName.text = ResourceUtils.getString(R.string.common_none)
                // Owners see an add placeholder, which is made tappable below; visitors see a
                // plain empty one.
                if (listener.isUserSelf()) {
                    binding.coupleAvatar.setActualImageResource(CoupleR.drawable.couple_add_avatar)
                } else {
                    binding.coupleAvatar.setActualImageResource(CoupleR.drawable.couple_empty_avatar)
                }
                binding.levelView.visibility = View.GONE
                binding.levelText.visibility = View.GONE
                binding.tvDuration.text = ""
                binding.tvDays.text = ""
                binding.partnerOnline.visibility = View.GONE
            } else {
                binding.tvName.text = info.name
                binding.coupleAvatar.setImageUrl(info.avatarUrl)
                binding.tvDuration.text = ResourceUtils.getString(
                    CoupleR.string.couple_date_duration,
                    TimeUtil.formatDuration(info.bindTime)
                )
                // The day count comes from the milliseconds elapsed since bindTime, measured
                // against the device clock at bind time.
                binding.tvDays.text = ResourceUtils.getString(
                    R.string.commonui_days,
                    TimeUtil.days(System.currentTimeMillis() - info.bindTime)
                )
                // Only whether onlineStatus is present matters here, not its value.
                if (info.onlineStatus == null) {
                    binding.partnerOnline.visibility = View.GONE
                } else {
                    binding.partnerOnline.apply {
                        visibility = View.VISIBLE
                        setActualImageResource(R.drawable.common_online_wave)
                    }
                }
                // 非个人主页，对方等级不显示
                if (!listener.isUserSelf() && info.partnerUid != ProfileManager.currentUid()) {
                    binding.levelView.visibility = View.GONE
                } else {
                    binding.levelView.visibility = View.VISIBLE
                    binding.levelView.setLevel(info.level, info.levelName)
                }
                binding.levelText.visibility = View.VISIBLE
                // Both the badge background and the text color are looked up per level, and the
                // background is drawn as a 16dp rounded rectangle.
                binding.levelText.background = DrawableBuilder().rectangle()
                    .solidColor(ResourceUtils.getColor(CoupleLevelResources.bgColorRes(info.level)))
                    .cornerRadius(DisplayUtil.dp2px(16f))
                    .build()
                binding.levelText.setTextColor(ResourceUtils.getColor(CoupleLevelResources.textColorRes(info.level)))
            }
            // Handlers are cleared first because holders are reused; otherwise an earlier card's
            // add, relieve or showcase action would fire on this item.
            binding.coupleAvatar.setOnClickListener(null)
            binding.coupleAvatar.setOnLongClickListener(null)
            binding.levelText.setOnClickListener(null)
            // Only the owner's empty slot is clickable; a visitor's empty slot has no action.
            if (listener.isUserSelf() && info == null) {
                binding.coupleAvatar.setOnClickListener {
                    listener.onAddCoupleClick()
                }
            } else if (info != null) {
                binding.coupleAvatar.setOnClickListener {
                    binding.root.getActivity()?.let { activity ->
                        Router.createRequest(activity, "/userProfile")
                            .apply { intent.putExtra("extra_uid", info.partnerUid) }
                            .route()
                    }
                }
                // Long-press to relieve the couple is offered only to the owner, and it consumes
                // the event by returning true.
                if (listener.isUserSelf()) {
                    binding.coupleAvatar.setOnLongClickListener {
                        listener.onRelieveCoupleClick(info.partnerUid, info.coupleId)
                        true
                    }
                }
                // Opens the showcase dialog with the level, the partner uid and the card owner's
                // uid. Nothing happens if the view has no FragmentActivity or the router returns
                // no fragment.
                binding.levelText.setOnClickListener {
                    val activity = binding.root.getActivity() as? FragmentActivity
                    if (activity != null) {
                        val dialog = (Router
                            .getFragment("/couple_showcase") as BaseDialogFragment?)
                            ?.apply {
                            arguments = Bundle().apply {
                                putInt("extra_cp_level", info.level)
                                putLong("extra_cp_uid", info.partnerUid)
                                putLong("extra_uid", item.uid)
                            }
                        }
                        dialog?.show(activity.supportFragmentManager)
                    }
                }
            }

            // A null level is passed for empty slots, so the background and both avatar frames are
            // restyled on every bind.
            CoupleLevelStyler.applyBackground(info?.level, binding.ivBg, binding.svgaBg)
            CoupleLevelStyler.applyFrame(info?.level, binding.myAvatarFrame)
            CoupleLevelStyler.applyFrame(info?.level, binding.coupleAvatarFrame)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CoupleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleItem) {
        holder.bind(item)
    }

}
