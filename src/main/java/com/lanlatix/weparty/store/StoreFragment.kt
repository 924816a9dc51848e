/*
 * Shows a two-column grid of store goods for one store type and one good type, and handles the
 * buy, preview and send actions its items report through StoreGoodsListener. initViews registers
 * the item binders and the grid, loadData asks the shared view model for the list, and
 * observeViewModel turns each matching result into goods, an empty view or an error view. A buy
 * goes through onBuyClick's couple checks and a confirm dialog, then either straight to startBuy
 * or through a chooser for a pair good. A preview of a couple good also goes through the pair
 * chooser first.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.adapter.PairGoodItemBinder
import app.store.adapter.StoreErrorEmptyBinder
import callbacks2.ItemActionListener
import callbacks2.StoreGoodsListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.adapter.GoodItemViewBinder
import com.lanlatix.weparty.store.data.StoreListErrorEmptyType
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.util.StoreGoodsDiffCallback
import com.lanlatix.weparty.store.util.StoreReviewDialogFactory
import com.lanlatix.weparty.store.util.showBuySuccessDialog
import com.lanlatix.weparty.store.util.showConfirmBuyDialog
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import databinding.FragmentStoreBinding
import recycler.decoration.GridSpacingDecoration
import recycler.decoration.HorizontalSpacingDecoration
import resource.ResourceUtils
import app.store.list.StoreListErrorEmptyData
import app.store.list.StoreListItemData
import app.store.list.StorePairGoodItemData
import toast.ToastUtils

open class StoreFragment : BaseFragment(R.layout.fragment_store), StoreGoodsListener {

    private val binding by viewBinding(FragmentStoreBinding::bind)
    /**
     * Scoped to the host activity, so every StoreFragment in the same activity shares this view
     * model and its storeGoodList stream.
     */
    private val storeViewModel: StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    /**
     * Created on first access; StoreGoodsDiffCallback decides which rows change when a new list is
     * submitted.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter(StoreGoodsDiffCallback())
    }

    /**
     * Raw value matched against StoreType.type; it is read again on every storeType access, so a
     * later change affects later loads and filtering.
     */
    var type = StoreType.Normal.type

    /**
     * Raw value resolved through StoreGoodType.fromType on every storeGoodType access.
     */
    var goodType = StoreGoodType.CAR.type

    /**
     * Any value fromType does not recognise falls back to CAR.
     */
    private val storeGoodType: StoreGoodType
        get() = StoreGoodType.fromType(goodType) ?: StoreGoodType.CAR

    /**
     * Linear search over all StoreType values; an unmatched type falls back to Normal.
     */
    private val storeType: StoreType
        get() = StoreType.values().find { it.type == type } ?: StoreType.Normal

    /**
     * Lets the user pick one child good of a couple good and buys it as a pair good. Buying
     * happens only from the dialog's positive button.
     */
    private fun showBuyPairGoodDialog(info: StoreGoodsInfo) {
        val activity = this.activity ?: return
        val childGoodsList = info.childGoodsList
        // The null check is needed for the size check; a list with a single child also ends here
        // with a toast.
        if (childGoodsList.isNullOrEmpty() || childGoodsList.size < 2) {
            ToastUtils.show(R.string.store_no_pair_good, 0)
            return
        }
        val pairGoodsRv = RecyclerView(activity)
        val adapter = MultiTypeListAdapter<StorePairGoodItemData>()
        adapter.register(StorePairGoodItemData::class.java, PairGoodItemBinder(
            ItemActionListener {
                // Tapping the item that is already selected does nothing, so the selection can be
                // moved but never cleared.
                if (it.selected) return@ItemActionListener

                // Keep exactly one pair good selected.
                val changedPositions = mutableListOf<Int>()
                // Items are matched by goodsInfo.id. Example: with A selected and C tapped, C is
                // set, A is cleared, and positions 0 and 2 are recorded, while B is left alone.
                adapter.currentList.forEachIndexed { index, item ->
                    if (item !is StorePairGoodItemData) return@forEachIndexed
                    when {
                        item.goodsInfo.id == it.goodsInfo.id -> {
                            item.selected = true
                            changedPositions.add(index)
                        }
                        item.selected -> {
                            item.selected = false
                            changedPositions.add(index)
                        }
                        else -> {}
                    }
                }
                // The items were changed in place, so each changed row is redrawn explicitly
                // rather than by submitting a new list.
                changedPositions.forEach {
                    adapter.notifyItemChanged(it)
                }
            }))
        adapter.submitList(childGoodsList.map { StorePairGoodItemData(it) })
        pairGoodsRv.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
        }

        // Shown on the activity's fragment manager, not the fragment's child manager.
        CommonDialog.createDialog(
            title = ResourceUtils.getString(R.string.store_choose_give_cp_good),
            positiveTextColor = com.lanlatix.weparty.R.color.color_FFEC395A,
            view = pairGoodsRv,
            middleContentTopResId = com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic,
            onPositive = {
                var selectedInfo: StoreGoodsInfo? = null
                for (item in adapter.currentList) {
                    // Keeps the last selected item found; if nothing was selected, the positive
                    // button does nothing.
                    if (item != null && item.selected) {
                        selectedInfo = item.goodsInfo
                    }
                }
                if (selectedInfo != null) {
                    // Passing true makes a successful purchase show a toast instead of the buy
                    // success dialog.
                    startBuy(selectedInfo, true)
                }
            },
        ).show(activity.supportFragmentManager)
    }

    /**
     * Builds the same single-selection chooser as showBuyPairGoodDialog, but the positive button
     * previews the chosen child instead of buying it.
     */
    private fun showChoosePairGoodToReviewDialog(info: StoreGoodsInfo) {
        val activity = this.activity ?: return
        val childGoodsList = info.childGoodsList
        if (childGoodsList.isNullOrEmpty() || childGoodsList.size < 2) {
            ToastUtils.show(R.string.store_no_pair_good, 0)
            return
        }
        val pairGoodsRv = RecyclerView(activity)
        val adapter = MultiTypeListAdapter<StorePairGoodItemData>()
        adapter.register(StorePairGoodItemData::class.java, PairGoodItemBinder(
            ItemActionListener {
                if (it.selected) return@ItemActionListener
                // Keep exactly one pair good selected.
                val changedPositions = mutableListOf<Int>()
                adapter.currentList.forEachIndexed { index, item ->
                    if (item !is StorePairGoodItemData) return@forEachIndexed
                    when {
                        item.goodsInfo.id == it.goodsInfo.id -> {
                            item.selected = true
                            changedPositions.add(index)
                        }
                        item.selected -> {
                            item.selected = false
                            changedPositions.add(index)
                        }
                        else -> {}
                    }
                }
                changedPositions.forEach {
                    adapter.notifyItemChanged(it)
                }
            }))
        adapter.submitList(childGoodsList.map { StorePairGoodItemData(it) })
        pairGoodsRv.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
        }

        CommonDialog.createDialog(
            title = ResourceUtils.getString(R.string.store_select_one_test_wear),
            positiveTextColor = com.lanlatix.weparty.R.color.color_FFEC395A,
            view = pairGoodsRv,
            middleContentTopResId = com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic,
            onPositive = {
                var selectedInfo: StoreGoodsInfo? = null
                for (item in adapter.currentList) {
                    if (item != null && item.selected) {
                        selectedInfo = item.goodsInfo
                    }
                }
                if (selectedInfo != null) {
                    // Same preview call that onPreviewClick makes for a plain good; when the
                    // factory returns null, nothing is shown.
                    StoreReviewDialogFactory.createReviewDialog(selectedInfo, 0, 0, 0, 0L, false)
                        ?.startPreview(childFragmentManager)
                }
            },
        ).show(activity.supportFragmentManager)
    }

    /**
     * Replaces the whole list with one placeholder row, which the span lookup stretches across
     * both columns.
     */
    private fun showListEmptyView() {
        listAdapter.submitList(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.ListEmpty)))
    }

    /**
     * Any non-success list result lands here, so every failure shows the network error row.
     */
    private fun showNetErrorView() {
        listAdapter.submitList(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.NetError)))
    }

    /**
     * Observes the LiveData returned by buyGood for the view's lifetime, so each emission reports
     * a purchase stat event and updates the UI.
     */
    private fun startBuy(info: StoreGoodsInfo, isPairGood: Boolean) {
        storeViewModel.buyGood(info.goodsType, info.id, info.goldCoins).observe(viewLifecycleOwner) {
            // Only Success counts as a purchase; every other result is reported as FAILED.
            if (it is Result2.Success) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PURCHASE)
                    purchaseResultValue.set(CommonEventValue.Result.SUCCESS)
                    report()
                }
                if (isPairGood) {
                    ToastUtils.show(R.string.store_send_success, 0)
                } else {
                    showBuySuccessDialog(info, childFragmentManager)
                }
            } else {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnValue.set(StoreStatEvent.Btn.PURCHASE)
                    purchaseResultValue.set(CommonEventValue.Result.FAILED)
                    report()
                }
                ToastUtils.showError(it)
                // The recharge dialog opens only for a Failed result whose error is
                // CurrencyNotSufficientError, and only while an activity is attached; the error
                // toast is shown first.
                if (it is Result2.Failed && it.error is CurrencyNotSufficientError) {
                    activity?.run {
                        WalletModule.showRechargeDialog(this, supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Registers goods rows and the error/empty row, then sets up a two-column grid.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(StoreListItemData::class.java, GoodItemViewBinder(this))
        listAdapter.register(StoreListErrorEmptyData::class.java, StoreErrorEmptyBinder())

        val gridLayoutManager = GridLayoutManager(activity, 2)
        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            // Goods take one column; empty and error views span the whole row.
            override fun getSpanSize(position: Int): Int {
                // getOrNull returns null for a position outside the current list, so such a
                // position gets the full width of 2.
                return if (listAdapter.currentList.getOrNull(position) is StoreListItemData) 1
                else 2
            }
        }
        binding.recyclerView.apply {
            this.adapter = listAdapter
            this.layoutManager = gridLayoutManager
            this.addItemDecoration(GridSpacingDecoration(2, 8f.dp, 8f.dp, false, 40f.dp))
        }

        binding.refreshLayout.setEnableRefresh(false)
        // Reloads the same store and good type as loadData; the observer's finishRefresh ends the
        // refresh.
        binding.refreshLayout.setOnRefreshListener {
            storeViewModel.getStoreGoodList(storeGoodType, storeType)
        }
    }

    override fun loadData() {
        super.loadData()
        // The result does not come back from this call; it comes back through storeGoodList in
        // observeViewModel.
        storeViewModel.getStoreGoodList(storeGoodType, storeType)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission carries (store type, good type, result). Because the view model is shared,
        // a fragment showing Love rings skips an emission for Normal cars.
        storeViewModel.storeGoodList.observe(viewLifecycleOwner) {
            if (it.first != storeType) return@observe
            if (it.second != storeGoodType) return@observe

            // Called for every matching emission, success or not, so a refresh never stays
            // spinning.
            binding.refreshLayout.finishRefresh()
            val result = it.third
            if (result is Result2.Success) {
                // An unchecked cast: a null or empty list shows the empty view instead of goods.
                @Suppress("UNCHECKED_CAST")
                val goodList = result.data as List<StoreGoodsInfo>?
                if (goodList.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    listAdapter.submitList(goodList.map { StoreListItemData(it) }, true)
                }
            } else {
                showNetErrorView()
            }
        }
    }

    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        // Only the Love store checks couple state; every other store goes straight to the confirm
        // dialog.
        if (storeType == StoreType.Love) {
            // With no couple users at all, the user is offered a jump to their own profile at tab
            // index 1 instead of buying.
            if (CoupleModule.getCoupleUserIds().isEmpty()) {
                CommonDialog.createDialog(
                    message = ResourceUtils.getString(R.string.store_no_intimacy_buy_tip),
                    positiveText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite),
                    onPositive = {
                        activity?.run {
                            Router.createRequest(this, "/userProfile")
                                .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
                                .apply { intent.putExtra("extra_tab_index", 1) }
                                .route()
                        }
                    },
                ).show(childFragmentManager)
                return
            }
            // A couple-type good also needs a current couple; without one, the same profile jump
            // is offered, with a different message.
            if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type &&
                CoupleModule.getCurrentCoupleId() == null) {
                CommonDialog.createDialog(
                    message = ResourceUtils.getString(R.string.store_no_cp_buy_tip),
                    positiveText = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_invite),
                    onPositive = {
                        activity?.run {
                            Router.createRequest(this, "/userProfile")
                                .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
                                .apply { intent.putExtra("extra_tab_index", 1) }
                                .route()
                        }
                    },
                ).show(childFragmentManager)
                return
            }
        }

        // Love goods get the red confirm dialog theme; every other store type gets white.
        val themeColor =  when (storeType) {
            StoreType.Love -> CommonThemeColor.RED
            else -> CommonThemeColor.WHITE
        }
        // After confirmation, couple goods still need a child chosen before startBuy runs; all
        // other goods are bought at once.
        showConfirmBuyDialog(storeGoodsInfo, childFragmentManager, themeColor) {
            if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type) {
                showBuyPairGoodDialog(storeGoodsInfo)
            } else {
                startBuy(storeGoodsInfo, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        // A couple good has no single item to preview, so the user picks a child first.
        if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type) {
            showChoosePairGoodToReviewDialog(storeGoodsInfo)
            return
        }
        StoreReviewDialogFactory.createReviewDialog(storeGoodsInfo, 0, 0, 0, 0L, false)
            ?.startPreview(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // A show event is reported on every resume, not just the first. Good types without their
        // own page are reported as VEHICLE.
        StoreStatEvent(CommonEventValue.Action.SHOW).apply {
            pageValue.set(when (storeGoodType) {
                StoreGoodType.CAR -> StoreStatEvent.Page.VEHICLE
                StoreGoodType.FRAME -> StoreStatEvent.Page.FRAME
                StoreGoodType.THEME -> StoreStatEvent.Page.THEME
                StoreGoodType.RING -> StoreStatEvent.Page.RING
                else -> StoreStatEvent.Page.VEHICLE
            })
        }.report()
    }

    override fun onSendClick(storeGoodsInfo: StoreGoodsInfo) {
        val activity = this.activity ?: return
        // The send dialog is looked up by route; if no service is found, the click is ignored.
        val dialog = (Router.getService("/send_store_good") as BaseDialogFragment?)
            ?.apply {
                // The good is handed over as a parcelable argument under "extra_store_good_info".
                arguments = Bundle().apply { putParcelable("extra_store_good_info", storeGoodsInfo) }
            } ?: return
        dialog.show(activity.supportFragmentManager)
    }

    companion object {
        /**
         * Only writes the two values into the arguments Bundle under "extra_type" and
         * "extra_good_type"; the type and goodType fields are not set here.
         */
        fun newInstance(goodType: StoreGoodType, type: Int): StoreFragment {
            return StoreFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", type)
                    putInt("extra_good_type", goodType.type)
                }
            }
        }
    }
}
