/*
 * Drives the header area above the gift panel: a vertically rolling list of instructions for the
 * selected gift, and a fragment container whose header depends on the gift's kind. onCreate sets
 * up the roll list, then subscribes to three streams on the gift view model. Each stream ends in
 * refreshGiftHeader, which reads the view model's current giftInfo, targetUids and
 * customGiftConfig rather than the value just emitted. refreshGiftHeader picks one branch, sets
 * the panel background and shows or hides fcvContent. It then either updates the header fragment
 * already found under a tag or creates one through Router and swaps it into the container.
 */
package com.lanlatix.weparty.room.gift.header

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInstruction
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomGiftHeaderType
import com.lanlatix.weparty.room.gift.adapter.GiftInstructionBinder
import databinding.RoomGiftContentBinding
import databinding.RoomGiftPanelBinding
import app.common.base.lazyNone as lazyValue
import app.ui.visibility.gone
import app.ui.visibility.visible

class RoomGiftPanelHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val panelBinding: RoomGiftPanelBinding,
    private val binding: RoomGiftContentBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model can be null. In that case onCreate registers no observers, and
     * refreshGiftHeader treats the gift as absent and hides the container.
     */
    private val giftViewModel by lazyValue {
        GiftModule.service.createViewModel(viewModelStoreOwner())
    }

    private val giftInstructionAdapter by lazyValue {
        MultiTypeAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        binding.rvInstruction.run {
            // Each roll step moves the list by 24dp, converted to pixels for the current screen
            // density.
            setRollDistancePx(DensityUtil.dp2px(24f))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = giftInstructionAdapter
            // The binder is registered before any items arrive, so every GiftInstruction set in
            // the observer below has a view type to bind to.
            giftInstructionAdapter.register(GiftInstruction::class.java, GiftInstructionBinder())
        }
        giftViewModel?.run {
            giftInfoLiveData.observe(lifecycleOwner) { info ->
                if (info == null || info.instruction.isEmpty()) {
                    // The roll is stopped and the list scrolled back to the top before it is
                    // hidden, so the next non-empty instruction list starts rolling from its first
                    // item.
                    binding.rvInstruction.run {
                        stopRoll()
                        scrollToPosition(0)
                        // INVISIBLE rather than GONE keeps the row's space, so the layout around
                        // it does not jump when a gift has no instructions.
                        visibility = View.INVISIBLE
                    }
                } else {
                    binding.rvInstruction.visibility = View.VISIBLE
                    // The whole list is replaced and fully rebound on every gift change; no item
                    // diffing is done.
                    giftInstructionAdapter.setItems(info.instruction)
                    giftInstructionAdapter.notifyDataSetChanged()
                    binding.rvInstruction.startRoll()
                }
                // The header is refreshed for every gift emission, including null, which hides the
                // container.
                refreshGiftHeader(this@RoomGiftPanelHeaderComp)
            }
            customGiftConfigLiveData.observe(lifecycleOwner) {
                refreshGiftHeader(this@RoomGiftPanelHeaderComp)
            }
            targetUidsLiveData.observe(lifecycleOwner) {
                // Only the exclusive-gift branch reads targetUids, so target changes for any other
                // gift kind are ignored.
                if (giftInfo?.isExclusiveGift == true) {
                    refreshGiftHeader(this@RoomGiftPanelHeaderComp)
                }
            }
        }
    }

    private fun showCommonGiftHeader(headerType: RoomGiftHeaderType) {
        setPanelBackground(isDark = true)
        binding.fcvContent.visible()

        // Reuses the common header fragment when it is already attached under its tag; otherwise a
        // new one is built with the header type in its arguments.
        val commonGiftHeaderFragment = fragmentManager().findFragmentByTag("CommonGiftHeader") as? RoomGiftCommonHeaderFragment
        if (commonGiftHeaderFragment != null) {
            commonGiftHeaderFragment.showGiftHeader(headerType)
        } else {
            (Router.getService("/room/common_gift_header") as BaseFragment?)?.apply {
                arguments = Bundle().apply {
                    putSerializable("extra_header_type", headerType)
                }
                // allowStateLoss lets the replace go ahead after the host has saved its state; the
                // transaction may then be lost instead of throwing.
                fragmentManager().commit(allowStateLoss = true) {
                    replace(R.id.fcv_content, this@apply, "CommonGiftHeader")
                }
            }
        }
    }

    /**
     * Dark gives a plain black panel; light gives the black background with rounded top corners.
     */
    private fun setPanelBackground(isDark: Boolean) {
        if (isDark) {
            panelBinding.panelBackground.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_black_bg)
        } else {
            panelBinding.panelBackground.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_black_top_radius_20_bg)
        }
    }

    private fun refreshGiftHeader(component: RoomGiftPanelHeaderComp) {
        val giftInfo = giftViewModel?.giftInfo
        if (giftInfo == null) {
            setPanelBackground(isDark = false)
            binding.fcvContent.gone()
        } else {
            // Branches are tried in order, so a gift flagged as both exclusive and lucky shows the
            // intimacy header.
            when {
                /**
                 * 亲密度礼物
                 */
                giftInfo.isExclusiveGift -> {
                    setPanelBackground(isDark = true)
                    binding.fcvContent.visible()
                    // The current user is dropped from the targets, and any target not in the
                    // couple set blocks the gift. Example: targets {1,2,3}, current uid 1, couples
                    // {2}: [2,3] remain, [3] cannot receive, so the type is
                    // CannotReceiveIntimacyGift with [3]. With null targets the list is empty and
                    // the type is CPGift.
                    val targetUidList = giftViewModel?.targetUids?.filterNot { it == ProfileModule.service.currentUid() } ?: emptySet()
                    val coupleUidSet = CoupleModule.service.coupleUids()
                    val cannotExclusiveUidList = targetUidList.filterNot { it in coupleUidSet }
                    val type = if (cannotExclusiveUidList.isNotEmpty()) RoomGiftHeaderType.CannotReceiveIntimacyGift else RoomGiftHeaderType.CPGift
                    val commonGiftHeaderFragment = fragmentManager().findFragmentByTag("CommonGiftHeader") as? RoomGiftCommonHeaderFragment
                    if (commonGiftHeaderFragment != null) {
                        when (type) {
                            RoomGiftHeaderType.CPGift -> commonGiftHeaderFragment.showGiftHeader(RoomGiftHeaderType.CPGift)
                            // The blocked uids reach an existing fragment as a map entry under the
                            // same key that a new fragment reads from its arguments.
                            RoomGiftHeaderType.CannotReceiveIntimacyGift -> commonGiftHeaderFragment.showGiftHeader(type, mapOf(Pair("key_cannot_receive_uid_list", cannotExclusiveUidList.toLongArray())))
                            else -> commonGiftHeaderFragment.showGiftHeader(RoomGiftHeaderType.CPGift)
                        }
                    } else {
                        (Router.getService("/room/common_gift_header") as BaseFragment?)?.apply {
                            arguments = Bundle().apply {
                                putSerializable("extra_header_type", type)
                                // The uid array is only added for the blocked case; a CPGift
                                // header gets the type alone.
                                if (type == RoomGiftHeaderType.CannotReceiveIntimacyGift) {
                                    putLongArray("key_cannot_receive_uid_list", cannotExclusiveUidList.toLongArray())
                                }
                            }
                            fragmentManager().commit(allowStateLoss = true) {
                                replace(R.id.fcv_content, this@apply, "CommonGiftHeader")
                            }
                        }
                    }
                }

                /**
                 * 定制礼物
                 */
                giftInfo.isCustomGift -> {
                    // While the custom config is still null nothing changes here, and the
                    // container keeps whatever the previous branch left. The config observer
                    // refreshes again once the config arrives.
                    giftViewModel?.customGiftConfig?.let { config ->
                        setPanelBackground(isDark = true)
                        binding.fcvContent.visible()
                        val customizeGiftHeaderFragment = fragmentManager().findFragmentByTag("CustomizeGiftHeader") as? RoomCustomizeGiftHeaderFragment
                        if (customizeGiftHeaderFragment != null) {
                            customizeGiftHeaderFragment.update(config)
                        } else {
                            (Router.getService("/room/customize_gift_header") as BaseFragment?)?.apply {
                                arguments = Bundle().apply {
                                    // A new fragment gets the config with its items emptied, while
                                    // an existing one receives the full config through update.
                                    putParcelable("extra_custom_gift_info", config.copy(items = emptyList()))
                                }
                                fragmentManager().commit(allowStateLoss = true) {
                                    replace(R.id.fcv_content, this@apply, "CustomizeGiftHeader")
                                }
                            }
                        }
                    }
                }

                /**
                 * 幸运礼物
                 */
                giftInfo.isLuckyGift -> {
                    showCommonGiftHeader(RoomGiftHeaderType.LuckyGift)
                }

                /**
                 * 宝箱礼物
                 */
                giftInfo.isTreasureGift -> {
                    showCommonGiftHeader(RoomGiftHeaderType.TreasureGift)
                }

                /**
                 * 限时礼物
                 */
                giftInfo.isLimitTimeGift -> {
                    // Limit-time gifts keep the light, rounded background but still show their
                    // header fragment.
                    setPanelBackground(isDark = false)
                    binding.fcvContent.visible()
                    val giftHeaderFragment = fragmentManager().findFragmentByTag("LimitTimeGiftHeader") as? RoomGiftLimitTimeHeaderFragment
                    if (giftHeaderFragment != null) {
                        // An existing fragment receives the expiry timestamp and multiple
                        // directly; a new one reads the same two values from its arguments.
                        giftHeaderFragment.setDesc(giftInfo.limitTimeGiftExpireTs, giftInfo.limitTimeGiftExpAddMultiple)
                    } else {
                        (Router.getService("/room/limit_time_gift_header") as BaseFragment?)?.apply {
                            arguments = Bundle().apply {
                                putLong("extra_limit_time_gift_info_time", giftInfo.limitTimeGiftExpireTs)
                                putLong("extra_limit_time_gift_info_exp", giftInfo.limitTimeGiftExpAddMultiple)
                            }
                            fragmentManager().commit(allowStateLoss = true) {
                                replace(R.id.fcv_content, this@apply, "LimitTimeGiftHeader")
                            }
                        }
                    }
                }

                else -> {
                    // Gifts of any other kind get no header, and the panel falls back to the light
                    // background.
                    setPanelBackground(isDark = false)
                    binding.fcvContent.gone()
                }
            }
        }
    }
}
