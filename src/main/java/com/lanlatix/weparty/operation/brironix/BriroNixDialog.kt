/*
 * Shows one user's gift wishes in a grid inside a bottom dialog. If the user has not set wishes
 * and is the current user, they pick up to four gifts to wish for. Otherwise the wished and
 * completed gifts are shown, and a visitor picks one to send. loadData either renders a preset
 * briroNixInfo or fetches it through the view model, and updateUI picks the columns, buttons and
 * header text from the info's status and whether uid is the current user. Clicks flip the selected
 * flag on the items of briroNixDataList in place, and both buttons read those flags to decide what
 * to submit.
 */
package com.lanlatix.weparty.operation.brironix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.brironix.manager.getBriroNixManager
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import databinding.FragmentGiftWishBinding
import app.brironix.diff.BriroNixDiffCallback
import factory.GiftWishViewModelFactory
import app.brironix.item.BriroNixListData
import family.brironix.ui.BriroNixClickListener
import family.brironix.ui.BriroNixItemBinder
import resource.ResourceUtils
import toast.ToastUtils
import app.weburl.WebUrls

class BriroNixDialog : BottomDialogFragment(R.layout.fragment_gift_wish), BriroNixClickListener {
    /**
     * User whose wishes are shown; it is compared with ProfileModule.getSelfUid() to choose
     * between the own and the visitor layout.
     */
    var uid: Long = 0L

    override val fgTag: String = "BriroNixDialog"

    private fun isSelf(): Boolean {
        return uid == ProfileModule.getSelfUid()
    }

    private fun pullBriroNix() {
        // A Failed result is ignored, so the dialog keeps whatever it showed before; only a
        // Success reaches updateUI.
        briroNixViewModel.getLiveDataForRoom(uid, false).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> updateUI(result.data)
                is Result2.Failed -> {}
            }
        }
    }

    private fun updateUI(info: UserBriroNixInfo?) {
        // A null info closes the dialog rather than showing an empty grid.
        if (info == null) {
            dismiss()
            return
        }
        val giftWishes = info.giftWishes
        // Own unset wishes get a three-column grid of the not-yet-wished gifts with only the
        // Finish button, and the method returns early.
        if (info.status == BriroNixStatus.UnWish.status) {
            val unWishList = giftWishes.filter { it.status == BriroNixStatus.UnWish.status }
            if (isSelf()) {
                gridLayoutManager.spanCount = 3
                briroNixDataList = unWishList.map { BriroNixListData(it, uid) }
                listAdapter.submitList(briroNixDataList)
                binding.btnFinish.visibility = View.VISIBLE
                binding.btnSend.visibility = View.GONE
                binding.tvTopDesc.text = ResourceUtils.getString(R.string.operation_gift_wish_set_wish)
                return
            }
            dismiss()
        }
        // Both Wished and Completed gifts are listed in two columns. For example, statuses Wished,
        // UnWish and Completed leave two items.
        val wishedList = giftWishes.filter {
            it.status == BriroNixStatus.Wished.status || it.status == BriroNixStatus.Completed.status
        }
        gridLayoutManager.spanCount = 2
        briroNixDataList = wishedList.map { BriroNixListData(it, uid) }
        if (!isSelf()) {
            // Preselect the first gift that is still wished for.
            val index = briroNixDataList.indexOfFirst { it.briroNix.status == BriroNixStatus.Wished.status }
            if (index != -1) {
                briroNixDataList[index].selected = true
            }
        }
        listAdapter.submitList(briroNixDataList)
        binding.btnFinish.visibility = View.GONE
        if (!isSelf()) {
            binding.tvTopDesc.text = ResourceUtils.getString(R.string.operation_gift_wish_others_wish)
            // A visitor sees Send only while the wish list as a whole is not Completed.
            binding.btnSend.visibility =
                if (info.status == BriroNixStatus.Completed.status) View.GONE else View.VISIBLE
        } else {
            binding.tvTopDesc.text = ResourceUtils.getString(R.string.operation_gift_wish_my_wish)
            binding.btnSend.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        // Passing this as the click listener routes item taps to onBriroNixClick.
        listAdapter.register(BriroNixListData::class.java, BriroNixItemBinder(this))
        val recyclerView = binding.rvBriroNix
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = gridLayoutManager
        // With no item animator, the notifyItemChanged calls made on selection redraw rows without
        // a change animation.
        recyclerView.itemAnimator = null
        binding.btnFinish.setOnClickListener {
            // Finish does nothing when no gift is selected.
            val selectedList = briroNixDataList.filter { it.selected }
            if (selectedList.isEmpty()) {
                return@setOnClickListener
            }
            val giftIds = selectedList.map { it.briroNix.giftId }
            // On success it opens the full-screen web page for gift wishes, asks the manager to
            // refresh this uid's info, and then closes the dialog.
            briroNixViewModel.setMyBriroNix(giftIds).observe(viewLifecycleOwner) { result ->
                ToastUtils.showErrorToast(result)
                if (result is Result2.Success) {
                    val activity = activity ?: return@observe
                    val navigator = Router.createRequest(activity, "/web/full_screen")
                    navigator.intent.putExtra("extra_url", WebUrls.giftWishesUrl)
                    navigator.route()
                    getBriroNixManager().refreshUserBriroNixInfo(uid)
                    dismiss()
                }
            }
        }
        binding.btnSend.setOnClickListener {
            // Only the first selected gift is sent, and nothing is sent without a room owner id.
            val selectedData = briroNixDataList.firstOrNull { it.selected } ?: return@setOnClickListener
            val ownerId = RoomModule.getOwnerId() ?: return@setOnClickListener
            briroNixViewModel.sendBriroNix(selectedData.briroNix.giftId, uid, ownerId)
                .observe(viewLifecycleOwner) { result ->
                    ToastUtils.showFailedToast(result)
                    if (result is Result2.Success) {
                        // result.data fills the number placeholder in the help-count message.
                        ToastUtils.showToast(
                            ResourceUtils.getString(R.string.operation_gift_wish_help_num, result.data)
                        )
                        dismiss()
                    }
                }
        }
    }

    override fun loadData() {
        super.loadData()
        // A preset briroNixInfo is rendered directly only when it has at least one gift. A null
        // info or an empty list falls back to the network fetch.
        val giftWishes = briroNixInfo?.giftWishes
        if (!giftWishes.isNullOrEmpty()) {
            updateUI(briroNixInfo)
        } else {
            pullBriroNix()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Router.inject(this)
    }

    /**
     * Selection rules depend on the gift's status: UnWish gifts toggle under a cap of four, and
     * Wished gifts act as a single choice for visitors only. Completed gifts ignore clicks.
     */
    override fun onBriroNixClick(data: BriroNixListData) {
        val status = data.briroNix.status
        val briroNix = data.briroNix
        if (status == BriroNixStatus.UnWish.status) {
            // At most four gifts can be selected at once.
            if (!data.selected && briroNixDataList.count { it.selected } >= 4) {
                return
            }
            val multiTypeListAdapter = listAdapter
            val changedPositions = ArrayList<Int>()
            // The items in currentList are the objects of the submitted briroNixDataList, so
            // flipping selected here is what the cap count and the buttons read later.
            multiTypeListAdapter.currentList.forEachIndexed { index, item ->
                val itemData = item ?: return@forEachIndexed
                if (itemData.briroNix.giftId == briroNix.giftId) {
                    itemData.selected = !itemData.selected
                    changedPositions.add(index)
                }
            }
            // Positions are notified after the loop so every matching row redraws with its new
            // state.
            changedPositions.forEach { multiTypeListAdapter.notifyItemChanged(it) }
        } else if (status == BriroNixStatus.Wished.status) {
            // The owner's own wished gifts cannot be selected.
            if (isSelf()) {
                return
            }
            // Tapping the already selected gift keeps it selected, so exactly one stays chosen.
            if (data.selected) {
                return
            }
            // Only one wished gift can be selected: select the clicked one, clear the rest.
            val multiTypeListAdapter = listAdapter
            val changedPositions = ArrayList<Int>()
            multiTypeListAdapter.currentList.forEachIndexed { index, item ->
                val itemData = item ?: return@forEachIndexed
                // For example, with A selected and B tapped, A is cleared and B is set, and both
                // positions are notified; rows that were not selected are left untouched.
                val changed = if (itemData.briroNix.giftId == briroNix.giftId) {
                    itemData.selected = true
                    true
                } else if (!itemData.selected) {
                    false
                } else {
                    itemData.selected = false
                    true
                }
                if (changed) {
                    changedPositions.add(index)
                }
            }
            changedPositions.forEach { multiTypeListAdapter.notifyItemChanged(it) }
        }
    }

    private val binding by viewBinding(FragmentGiftWishBinding::bind)
    /**
     * Holds the rows shown by the adapter together with their selection flags; updateUI replaces
     * it on every render.
     */
    var briroNixDataList: List<BriroNixListData> = emptyList()
    private val briroNixViewModel by viewModels<BriroNixViewModel> { GiftWishViewModelFactory() }
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<BriroNixListData>(BriroNixDiffCallback())
    }
    private val gridLayoutManager by lazyNone {
        // Starts with three columns; updateUI then sets three for the unset list and two for the
        // wished list.
        GridLayoutManager(context, 3)
    }
    /**
     * When the caller presets this with at least one gift, loadData renders it without a network
     * fetch.
     */
    var briroNixInfo: UserBriroNixInfo? = null
}
