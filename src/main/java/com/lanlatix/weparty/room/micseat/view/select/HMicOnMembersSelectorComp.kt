/*
 * Shows a horizontal, selectable row of room members and keeps the gift view model's target uids
 * in step with what is ticked. The scene decides the source of the rows: it can hide the list and
 * forward the given uids directly, fetch mic seats and observe them in loadData, or build rows
 * from the given uids once a profile query returns. The selectedUids set is the shared state. It
 * is seeded in setupViews and rewritten by select-all and by free-gift mode. Each change is
 * followed by refreshAdapterSelection and then updateSelectAllState, so the rows, the button label
 * and the gift targets agree.
 */
package com.lanlatix.weparty.room.micseat.view.select

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.base.Result2
import app.common.base.lazyNone
import resource.ResourceUtils as StringResources
import app.selection.SelectItem
import app.ui.binding3.ListActionBinding
import app.ui.visibility.gone
import app.ui.visibility.visible
import app.view.component.BaseComponent
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.member.listener.RoomMemberListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.view.select.adapter.MemberSelectItemViewBinder
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.util.getMicOnMembersOrderByIndex
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import room.notify.MicSeatInfo

/**
 * The uids are the members to preselect and, when non-empty, the exact members to list in their
 * given order. The item binder receives this component in both constructor arguments, and the
 * member info it needs comes back through getMemberInfo.
 */
class HMicOnMembersSelectorComp(
    parent: LifecycleOwner,
    private val binding: ListActionBinding,
    private val uids: LongArray,
    private val scene: FromScene
) : BaseComponent(parent), RoomMemberListener {

    /**
     * The currentList of this adapter is the reference list that select-all, free-gift mode and
     * the select-all label all read.
     */
    val adapter: MultiTypeListAdapter<SelectItem> by lazyNone { MultiTypeListAdapter<SelectItem>() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val giftViewModel by lazyNone { GiftModule.getGiftViewModel(requireActivity()) }
    private val profileViewModel by lazyNone { ProfileModule.observeUserAlias(requireActivity()) }
    /**
     * Each change passes the same set instance to giftViewModel.updateUids.
     */
    val selectedUids = hashSetOf<Long>()

    // -1-默认 1-情侣戒指 2-免费礼物
    var selectMode = -1

    /**
     * The passed-in uids are added to the selection here, before any rows exist, so the first list
     * built by onCreate or loadData already shows them ticked.
     */
    override fun setupViews() {
        binding.listView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With no item animator, the notifyItemChanged calls made on a selection toggle redraw
            // the row in place.
            itemAnimator = null
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(MemberItemDecoration())
            // The view binder is registered before the adapter is attached to the RecyclerView.
            this@HMicOnMembersSelectorComp.adapter.register(SelectItem::class.java, MemberSelectItemViewBinder(this@HMicOnMembersSelectorComp, this@HMicOnMembersSelectorComp))
            adapter = this@HMicOnMembersSelectorComp.adapter
        }
        binding.selectAllBtn.setOnClickListener(SelectAllClickListener(this))

        // Duplicate uids collapse into one entry in the set.
        uids.forEach { selectedUids.add(it) }
    }

    override fun onCreate() {
        super.onCreate()
        // The three branches exclude each other. In the hidden scene no rows are ever submitted,
        // and the raw uids become the gift targets directly.
        if (scene.isNotShowmicOnMembersSelector()) {
            binding.root.gone()
            giftViewModel?.updateUids(uids.toHashSet())
        } else if (scene.needHandleMicSeats()) {
            // Starts the fetch only; the rows are built when micSeatsInfoLiveData emits in
            // loadData.
            seatViewModel.getMicSeatsInfo(false)
        } else if (uids.isNotEmpty()) {
            profileViewModel?.let { viewModel ->
                val uids = if (uids.size == 1) setOf(uids[0]) else uids.toSet()
                // The emitted value is not used. It only signals when to build rows from uids,
                // with a null mic index, each ticked if already in selectedUids.
                viewModel.updateSelection(uids, null).observe(viewLifecycleOwner) {
                    val selectList = uids.map { uid ->
                        SelectItem(uid, null, isSelected = selectedUids.contains(uid))
                    }
                    adapter.submitList(selectList)
                    updateSelectAllState()
                }
            }
        }
    }

    /**
     * Replaces the selection with every listed uid. For example, with 3 rows and 1 ticked, all 3
     * become selected, and the label switches because the set size equals the list size.
     */
    fun selectAllUids() {
        selectedUids.clear()
        val list = adapter.currentList.map { it.uid }
        selectedUids.addAll(list.toSet())
        refreshAdapterSelection()
        updateSelectAllState()
    }

    override fun loadData() {
        // Every emission rebuilds the whole list, and the tick marks are carried over from
        // selectedUids.
        seatViewModel.micSeatsInfoLiveData.observe(viewLifecycleOwner) { seatsInfo ->
            val micOnMembers = getMicOnMembersOrderByIndex(seatsInfo)
            if (uids.isNotEmpty()) {
                // Keeps the caller's order. A uid not found on a seat gets a placeholder seat with
                // the MIC_OFF index, so the member is still shown.
                val displayMembers = uids.map { uid ->
                    micOnMembers.firstOrNull { it.micUid == uid }
                        ?: MicSeatInfo(uid, MicSeatStatus.NORMAL.status, 0L, MicIndex.MIC_OFF.index, false)
                }
                val selectList = displayMembers.map {
                    val uid = it.micUid
                    val micIndex = it.micIndex
                    val isSelected = selectedUids.contains(it.micUid)
                    SelectItem(uid, micIndex, isSelected = isSelected)
                }
                adapter.submitList(selectList)
                updateSelectAllState()
            } else {
                // Picks a default only when nothing is selected, so later seat updates don't
                // override the user's choice. For example, seats [self, A, B] select A.
                if (selectedUids.isEmpty()) {
                    val defaultUid = micOnMembers.firstOrNull { it.micUid != ProfileModule.getSelfUid() }?.micUid
                    defaultUid?.let { selectedUids.add(it) }
                }

                val selectList = micOnMembers.map {
                    val uid = it.micUid
                    val micIndex = it.micIndex
                    val isSelected = selectedUids.contains(it.micUid)
                    SelectItem(uid, micIndex, isSelected = isSelected)
                }.toList()
                adapter.submitList(selectList)
                updateSelectAllState()
            }
        }

        // A free gift switches to single-recipient mode 2. Any other selection, or a null value,
        // returns to mode -1.
        giftViewModel?.selectedGiftLiveData?.observe(viewLifecycleOwner) { giftData ->
            if ((giftData as? GiftInfo)?.isFreeGift == true) {
                applySelectMode(2)
            } else {
                applySelectMode(-1)
            }
        }

        giftViewModel?.giftCountLiveData?.observe(viewLifecycleOwner) { item ->
            val goodInfo = item as? UserPackageInfo ?: return@observe
            if (StoreGoodType.fromType(goodInfo.goodsType) == StoreGoodType.RING &&
                GoodIntimacyType.fromType(goodInfo.intimacyType) == GoodIntimacyType.Couple) {
                applySelectMode(1)
            } else {
                applySelectMode(-1)
            }
        }
    }

    /**
     * Mode 1 and mode -1 both only show the select-all button again; neither restores the earlier
     * selection.
     */
    fun applySelectMode(mode: Int) {
        this.selectMode = mode
        when(mode) {
            2 -> {
                // A free gift goes to a single member, so select-all is hidden
                binding.selectAllBtn.gone()
                // If the list is empty or holds only the current user, the button is hidden but
                // the selection stays as it was.
                adapter.currentList.firstOrNull { it.uid != ProfileModule.getSelfUid() }?.let { selectedUid ->
                    selectedUids.clear()
                    selectedUids.add(selectedUid.uid)
                    refreshAdapterSelection()
                    updateSelectAllState()
                }
            }
            else -> {
                binding.selectAllBtn.visible()
            }
        }
    }

    fun updateSelectAllState() {
        // Compares counts only. For example, 4 rows with 4 selected gives the cancel label, and an
        // empty list with an empty set also gives cancel.
        binding.selectAllBtn.text = if (selectedUids.size == adapter.currentList.size) {
            StringResources.getString(com.lanlatix.frame.commonui.R.string.commonui_cancel)
        } else {
            StringResources.getString(com.lanlatix.weparty.R.string.common_all)
        }
        // Callers rely on this call to push each selection change to the gift view model.
        giftViewModel?.updateUids(selectedUids)
    }

    /**
     * The map sets isSelected on the existing item objects and returns those same objects, so a
     * list diff would see no change. For that reason, each matching row is refreshed explicitly.
     */
    fun refreshAdapterSelection() {
        val newList = adapter.currentList.map {
            it.isSelected = selectedUids.contains(it.uid)
            it
        }.toList()
        // Positions come from adapter.items, and only the SelectItem entries are matched by uid.
        val currentList = adapter.items
        val indices = mutableListOf<Int>()
        currentList.forEachIndexed { index, item ->
            if (item is SelectItem) {
                newList.forEach {
                    if (item.uid == it.uid) {
                        indices.add(index)
                    }
                }
            }
            if (indices.size == newList.size) return@forEachIndexed
        }
        indices.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Only successful results reach the callback; other Result2 values are dropped. Each call
        // adds its own observer, bound to the view lifecycle.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { if (it is Result2.Success) callback(it.data) }
    }

    override fun getDiamonds(uid: Long): Long? {
        return null
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {

    }

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {

    }

    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
    }

}
