/*
 * Shows a header above the gift panel that depends on which kind of gift is selected, rendered as
 * a RecyclerView list of header items. loadData observes the gift and rocket view models and
 * stores each value in a field. Most updates then call refreshHeader, which rebuilds the item list
 * from those fields, submits it, shows or hides the view and, for an exclusive gift, loads avatars
 * later and swaps in an updated item. Rocket and wallet updates go through updateLimitTimeGiftItem
 * instead and only patch an existing limit-time item. setupViews registers one binder per header
 * item class, which every list submitted later relies on.
 */
package com.lanlatix.weparty.module.gift.header

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import app.gift.binder.CannotReceiveIntimacyGiftHeaderBinder
import app.gift.binder.CpGiftHeaderBinder
import app.gift.binder.CustomGiftHeaderBinder
import app.gift.binder.LimitTimeGiftHeaderBinder
import app.gift.binder.LuckyGiftHeaderBinder
import app.gift.binder.SvipGiftHeaderBinder
import app.gift.binder.TreasureGiftHeaderBinder
import app.ui.visibility.ViewVisibilityUtils
import app.view.component.BaseComponent
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule

class GiftPanelCustomHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val fcvGiftHeaderContent: RecyclerView,
    private val listener: HeaderVisibilityListener?
) : BaseComponent(lifecycleOwner) {

    /**
     * Receives whether the submitted header list is non-empty, on every submission, including the
     * later avatar and limit-time updates.
     */
    interface HeaderVisibilityListener {
        fun onShownHeaderListChanged(visible: Boolean)
    }

    /**
     * Latest value from customGiftConfigLiveData, or null when that value is not a
     * CustomGiftConfig.
     */
    private var customGiftConfig: CustomGiftConfig? = null

    /**
     * Stays null until rocketResultLiveData emits; while it is null, showing a limit-time gift
     * requests rocket progress.
     */
    private var limitTimeGiftLevel: Int? = null

    /**
     * Used only to look up avatar urls for users who cannot receive an exclusive gift.
     */
    private val profileViewModel by lazyNone {
        ProfileModule.observeUserAlias(requireActivity())
    }
    private val giftViewModel by lazyNone { GiftModule.getGiftViewModel(requireActivity()) }

    private val rocketViewModel by lazyNone {
        GameModule.getGameStatus(requireActivity())
    }

    private var giftInfo: GiftInfo? = null

    /**
     * Only the Long elements of the last selectedUidList value; null when that value was not a
     * Set.
     */
    private var selectedUserIds: Set<Long>? = null

    private val listAdapter by lazyNone { MultiTypeListAdapter(ItemDiffCallback()) }

    /**
     * Branches are checked in order and the first match wins, so an exclusive gift never shows the
     * custom header even if it is also custom. A gift that matches no branch yields an empty list,
     * which hides the header. For an exclusive gift, selected ids {1, 2, 3}, with self 1 and
     * friend 2, give uidList [3] and a CannotReceiveUsersItem with avatars [""].
     */
    private fun refreshHeader() {
        val list = giftInfo?.let {
            val list = mutableListOf<DiffItem>()
            if (it.isExclusiveGift) {
                val friendUserIds = CoupleModule.getFriendUserIds()
                // With no selection yet, uidList is empty and the intimacy item is shown instead.
                val uidList = selectedUserIds?.toMutableList()?.let { ids ->
                    val selfUid = ProfileModule.getSelfUid()
                    ids.filter { uid ->
                        uid != selfUid && !friendUserIds.contains(uid)
                    }
                } ?: emptyList()
                if (uidList.isEmpty()) {
                    list.add(GiftHeaderItem.CannotReceiveIntimacyItem())
                } else {
                    // One blank avatar per uid keeps both lists the same size until the real urls
                    // arrive.
                    list.add(GiftHeaderItem.CannotReceiveUsersItem(ArrayList(uidList), ArrayList(List(uidList.size) { "" })))
                }
            } else if (it.isCustomGift) {
                list.add(GiftHeaderItem.CustomGiftItem(customGiftConfig))
            } else if (it.isLuckyGift) {
                list.add(GiftHeaderItem.EmptyItem())
            } else if (it.isTreasureGift) {
                list.add(GiftHeaderItem.PlaceholderItem())
            } else if (it.isLimitTimeGift) {
                list.add(GiftHeaderItem.LevelTimeItem(limitTimeGiftLevel, it.limitTimeGiftExpireTs, it.limitTimeGiftExpAddMultiple))
                if (limitTimeGiftLevel == null) {
                    // 等级未知时先拉取一次火箭进度
                    RoomModule.getOwnerId()?.let { ownerId ->
                        rocketViewModel?.fetchRocketProgress(ownerId, false)
                    }
                }
            } else if (it.isSvipGift) {
                list.add(GiftHeaderItem.CountItem(it.svipLevel))
            }
            list
        } ?: if (giftViewModel?.currentPageType != GiftPageType.CUSTOMIZE) {
            emptyList()
        } else {
            customGiftConfig?.let {
                listOf(GiftHeaderItem.CustomGiftItem(it))
            } ?: emptyList()
        }
        updateHeaderList(list)
        // Visibility follows the list built here, while updateHeaderList reports the same
        // emptiness to the listener.
        ViewVisibilityUtils.setVisible(fcvGiftHeaderContent, list.isNotEmpty())
        if (list.isEmpty()) return
        // Avatars are fetched only for the first CannotReceiveUsersItem, and only when it has
        // uids.
        val itemToPut = list.filterIsInstance<GiftHeaderItem.CannotReceiveUsersItem>().firstOrNull() ?: return
        val attachedList = itemToPut.cannotReceiveUidList.takeIf { it.isNotEmpty() } ?: return
        attachedList.toSet().let {
            // Results other than Success are ignored, so the blank avatars stay in place.
            profileViewModel?.updateSelection(it, null)?.observe(viewLifecycleOwner) { result ->
                if (result !is Result2.Success) return@observe
                // Ids with no entry or no url keep a blank string, so the avatar list lines up
                // index by index with uidList.
                val avatarList = attachedList.map { id ->
                    result.data[id]?.url ?: ""
                }
                val newItem = GiftHeaderItem.CannotReceiveUsersItem(itemToPut.cannotReceiveUidList, ArrayList(avatarList))
                // Replaces the whole list with the single updated item, which matches the one-item
                // list the exclusive branch builds.
                updateHeaderList(listOf(newItem))
            }
        }
    }

    private fun updateHeaderList(list: List<DiffItem>) {
        listAdapter.submitList(list)
        val visible = list.isNotEmpty()
        listener?.onShownHeaderListChanged(visible)
    }

    /**
     * Does nothing unless the shown list holds a LevelTimeItem. Otherwise it rebuilds that item
     * with the current level, keeps its third value, and keeps its second value unless recent is
     * non-null.
     */
    private fun updateLimitTimeGiftItem(recent: Long?) {
        val item = listAdapter.currentList.filterIsInstance<GiftHeaderItem.LevelTimeItem>().firstOrNull() ?: return
        val newItem = GiftHeaderItem.LevelTimeItem(limitTimeGiftLevel, recent ?: item.startMillis, item.endMillis)
        updateHeaderList(listOf(newItem))
    }


    override fun setupViews() {
        listAdapter.register(GiftHeaderItem.CannotReceiveUsersItem::class.java, CannotReceiveIntimacyGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.CannotReceiveIntimacyItem::class.java, CpGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.EmptyItem::class.java, LuckyGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.PlaceholderItem::class.java, TreasureGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.CustomGiftItem::class.java, CustomGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.LevelTimeItem::class.java, LimitTimeGiftHeaderBinder())
        listAdapter.register(GiftHeaderItem.CountItem::class.java, SvipGiftHeaderBinder())

        // The LinearLayoutManager lays the header items out vertically.
        fcvGiftHeaderContent.adapter = listAdapter
        fcvGiftHeaderContent.layoutManager = LinearLayoutManager(fcvGiftHeaderContent.context)
    }

    override fun loadData() {
        giftViewModel?.selectedGiftLiveData?.observe(viewLifecycleOwner) {
            giftInfo = it as? GiftInfo
            refreshHeader()
        }
        giftViewModel?.customGiftConfigLiveData?.observe(viewLifecycleOwner) {
            customGiftConfig = it as? CustomGiftConfig
            refreshHeader()
        }
        giftViewModel?.selectedUidList?.observe(viewLifecycleOwner) {
            selectedUserIds = (it as? Set<*>)?.filterIsInstance<Long>()?.toSet()
            // Only the exclusive-gift branch reads the selected ids, so other gifts skip the
            // rebuild.
            if (giftInfo?.isExclusiveGift == true) refreshHeader()
        }
        rocketViewModel?.rocketResultLiveData?.observe(viewLifecycleOwner) {
            // 进度达到 100 时取当前等级，否则取上一级
            limitTimeGiftLevel = if (it.second >= 100) it.first.level else it.first.level - 1
            updateLimitTimeGiftItem(null)
        }
        giftViewModel?.walletRefreshLiveData?.observe(viewLifecycleOwner) {
            // A value that is not a Long passes null, so the item keeps its current second value.
            updateLimitTimeGiftItem(it as? Long)
        }
    }
}
