/*
 * Shows one category tab of the backpack as a two-column grid, either owned items (index 0) or
 * items in use (any other index). The activity-scoped BackpackViewModel supplies the full list
 * through LiveData. The observer filters that list down to this tab's category and submits either
 * item rows or a single empty or error placeholder to one MultiTypeListAdapter. Pull-to-refresh
 * asks the view model to fetch again, and every emission ends the refresh. Item clicks come back
 * through the listener methods, which open router dialogs or call the view models; a successful
 * use toggle refetches the in-use list.
 */
package com.lanlatix.weparty.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.adapter.BackpackErrorEmptyBinder
import app.backpack.adapter.BackpackItemsAdapter
import app.backpack.adapter.BackpackUsingItemAdapter
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.weparty.backpack.databinding.FragmentBackpackItemsTypeBinding
import recycler.decoration.GridSpacingDecoration
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import app.backpack.item.BackpackEmptyItemData
import app.backpack.item.BackpackItemData
import app.backpack.item.BackpackUsingItemData
import backpack.listener.BackpackActionListener
import backpack.listener.UsingTabClickListener
import resource.string as stringValue
import app.backpack.data.UserGoodInfo
import toast.showError
import toast.showToast
import app.weburl.WebUrls
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.module.backpack.BackpackItemsType
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.UserGoodOpType

/**
 * The fragment is passed as the listener to both item adapters, so every button in a row ends up
 * in goMoreBtnClick, onSendClick, onUseClick or onUsingTabUseBtnClick below.
 */
class BackpackItemsTypeFragment : BaseFragment(R.layout.fragment_backpack_items_type),
    BackpackActionListener, UsingTabClickListener {

    companion object {
        /** One category tab of a backpack page ([index] as in BackpackPageFragment). */
        fun newInstance(index: Int, type: BackpackItemsType): BackpackItemsTypeFragment = BackpackItemsTypeFragment().apply {
            arguments = Bundle().apply {
                // The bundle keys hold index and the numeric type code, not the enum itself. This
                // class reads both values only through the index and type fields, which onCreate
                // hands to Router.inject.
                putInt("extra_backpack_page_index", index)
                putInt("extra_backpack_items_type", type.type)
            }
        }
    }

    /**
     * The binding is only valid while the view exists, so it is used only from initViews,
     * observeViewModel and their callbacks.
     */
    private val binding by viewBinding(FragmentBackpackItemsTypeBinding::bind)

    /**
     * Activity-scoped, so every tab in the activity shares one view model and its LiveData. A
     * refresh started in one tab emits to all tabs observing the same list.
     */
    private val backpackViewModel by activityViewModels<BackpackViewModel>()
    /**
     * Created lazily through the module factory on first access. In this fragment it is never
     * read, so it is never created.
     */
    private val coupleViewModel by fastLazy { CoupleModule.createCoupleView(this) }
    /**
     * The factory result may be null; onUsingTabUseBtnClick uses safe calls and does nothing in
     * that case.
     */
    private val storeViewModel by fastLazy { StoreModule.createStoreView(this) }

    /**
     * Holds a numeric BackpackItemsType code. It must hold its final value before the list is
     * filtered, because getBackpackItemsType reads it on every emission.
     */
    var type: Int = BackpackItemsType.ALL.type

    /**
     * Zero selects the owned-items mode; any other value selects the in-use mode. The choice
     * decides which row adapter is registered, which LiveData is observed and what a refresh
     * fetches, so it must not change after initViews.
     */
    var index: Int = 0

    private fun getBackpackItemsType(): BackpackItemsType {
        // A code that matches no entry falls back to ALL, so an unknown type shows the unfiltered
        // list instead of failing.
        return BackpackItemsType.entries.firstOrNull { it.type == type } ?: BackpackItemsType.ALL
    }

    private val listAdapter: MultiTypeListAdapter<DiffItem> by fastLazy {
        MultiTypeListAdapter(ItemDiffCallback())
    }

    // Most good-type tabs only look at items of type GOOD; ID, MIC_VOICE, MOMENT_BACKGROUND,
    // ROOM_USER_INFO_CARD and OTHER filter the whole list.
    private fun getTabPackageList(backpackList: List<UserPackageInfo>): List<UserPackageInfo> {
        // Keeps only GOOD items. The CARS, FRAMES, THEME, ENTER_EFFECT, CHAT_BUBBLE, HOME_DYNAMIC
        // and RING tabs filter this subset by goodsType.
        val tempList = backpackList.filter {
            it.type == PackageItemType.GOOD.type
        }
        return when (getBackpackItemsType()) {
            BackpackItemsType.ALL -> {
                backpackList
            }

            BackpackItemsType.CARS -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.CAR.type
                }
            }

            BackpackItemsType.FRAMES -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.FRAME.type
                }
            }

            BackpackItemsType.THEME -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.THEME.type
                }
            }

            BackpackItemsType.ENTER_EFFECT -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.ENTRY_EFFECTS.type
                }
            }

            BackpackItemsType.CHAT_BUBBLE -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.CHAT_BUBBLE.type
                }
            }

            BackpackItemsType.HOME_DYNAMIC -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.HOME_DYNAMIC.type
                }
            }

            BackpackItemsType.ID -> {
                // Selects by item type rather than goodsType, so every custom or letter ID lands
                // here whatever its goods type.
                backpackList.filter {
                    it.type == PackageItemType.CUSTOM_ID.type || it.type == PackageItemType.LETTER_ID.type
                }
            }
            BackpackItemsType.RING -> {
                tempList.filter {
                    it.goodsType == StoreGoodType.RING.type
                }
            }
            BackpackItemsType.MIC_VOICE -> {
                backpackList.filter {
                    it.goodsType == StoreGoodType.MIC_VOICEPRINT.type
                }
            }
            BackpackItemsType.MOMENT_BACKGROUND -> {
                backpackList.filter {
                    it.goodsType == StoreGoodType.MOMENT_BACKGROUND.type
                }
            }
            BackpackItemsType.ROOM_USER_INFO_CARD -> {
                backpackList.filter {
                    it.goodsType == StoreGoodType.INFORMATION_CARD.type
                }
            }
            BackpackItemsType.OTHER -> {
                // OTHER keeps anything not excluded here, including non-GOOD items.
                // MIC_VOICEPRINT, MOMENT_BACKGROUND and INFORMATION_CARD goods are not in this
                // exclusion list, so such an item shows under OTHER as well as under its own tab.
                backpackList.filter {
                    it.goodsType != StoreGoodType.CAR.type && it.goodsType != StoreGoodType.FRAME.type
                            && it.goodsType != StoreGoodType.THEME.type && it.goodsType != StoreGoodType.ENTRY_EFFECTS.type
                            && it.goodsType != StoreGoodType.CHAT_BUBBLE.type && it.goodsType != StoreGoodType.HOME_DYNAMIC.type
                            && it.goodsType != StoreGoodType.RING.type && it.type != PackageItemType.CUSTOM_ID.type
                            && it.type != PackageItemType.LETTER_ID.type
                }
            }
        }
    }

    /**
     * Matches on the wrapped packageInfo.goodsType and never on item type. No branch drops
     * anything by type.
     */
    private fun getTabUsingGoodsList(usingGoods: List<BackpackUsingItemData>): List<BackpackUsingItemData> {
        return when (getBackpackItemsType()) {
            BackpackItemsType.ALL -> {
                usingGoods
            }
            BackpackItemsType.CARS -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.CAR.type
                }
            }

            BackpackItemsType.FRAMES -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.FRAME.type
                }
            }

            BackpackItemsType.THEME -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.THEME.type
                }
            }

            BackpackItemsType.ENTER_EFFECT -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.ENTRY_EFFECTS.type
                }
            }

            BackpackItemsType.CHAT_BUBBLE -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.CHAT_BUBBLE.type
                }
            }

            BackpackItemsType.HOME_DYNAMIC -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.HOME_DYNAMIC.type
                }
            }
            BackpackItemsType.RING -> {
                usingGoods.filter {
                     it.packageInfo.goodsType == StoreGoodType.RING.type
                }
            }
            BackpackItemsType.MIC_VOICE -> {
                usingGoods.filter {
                     it.packageInfo.goodsType == StoreGoodType.MIC_VOICEPRINT.type
                }
            }
            BackpackItemsType.MOMENT_BACKGROUND -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.MOMENT_BACKGROUND.type
                }
            }
            BackpackItemsType.ROOM_USER_INFO_CARD -> {
                usingGoods.filter {
                    it.packageInfo.goodsType == StoreGoodType.INFORMATION_CARD.type
                }
            }
            BackpackItemsType.ID -> {
                // The ID tab returns every in-use item unfiltered.
                usingGoods
            }
            BackpackItemsType.OTHER -> {
                // Excludes the ten goods types that have their own tab. For example, an in-use
                // item with the MIC_VOICEPRINT type shows only under MIC_VOICE, while any other
                // goods type falls through to OTHER.
                usingGoods.filter {
                    it.packageInfo.goodsType != StoreGoodType.CAR.type && it.packageInfo.goodsType != StoreGoodType.FRAME.type
                            && it.packageInfo.goodsType != StoreGoodType.THEME.type && it.packageInfo.goodsType != StoreGoodType.ENTRY_EFFECTS.type
                            && it.packageInfo.goodsType != StoreGoodType.CHAT_BUBBLE.type && it.packageInfo.goodsType != StoreGoodType.HOME_DYNAMIC.type
                            && it.packageInfo.goodsType != StoreGoodType.MIC_VOICEPRINT.type && it.packageInfo.goodsType != StoreGoodType.INFORMATION_CARD.type
                            && it.packageInfo.goodsType != StoreGoodType.RING.type && it.packageInfo.goodsType != StoreGoodType.MOMENT_BACKGROUND.type
                }
            }
        }
    }

    private fun showBackpackListEmptyView() {
        // Replaces the whole list with one placeholder row. The span lookup in initViews makes
        // that row cover both columns.
        listAdapter.submitList(listOf(BackpackEmptyItemData(BackpackListErrorEmptyType.Empty)))
    }

    private fun showBackpackNetErrorView() {
        listAdapter.submitList(listOf(BackpackEmptyItemData(BackpackListErrorEmptyType.NetError)))
    }

    override fun goMoreBtnClick(type: Int) {
        // Routing needs an activity context; without one the click is ignored.
        val ct = activity ?: return
        if (type == PrivilegeActivityType.VIP.type) {
            Router.createRequest(ct, "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.vipUrl) }.route()
        } else if (type == PrivilegeActivityType.SVIP.type) {
            Router.createRequest(ct, "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.svipUrl) }.route()
        } else if (type == PrivilegeActivityType.LEVEL.type) {
            // Any type other than VIP, SVIP or LEVEL does nothing.
            Router.createRequest(ct, "/levelDetail")
                .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }.route()
        }
    }

    override fun initViews() {
        super.initViews()

        val spanCount = 2
        // Must match spanCount; both the span lookup and the spacing decoration assume two
        // columns.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull returns null for a position outside the current list, which falls to
                // the else branch and a one-column span instead of throwing.
                return when (listAdapter.currentList.getOrNull(position)) {
                    is BackpackEmptyItemData -> spanCount
                    else -> 1
                }
            }
        }
        // Only one row type is registered per mode, so the list in this mode must hold only that
        // row type besides the placeholder.
        if (index == 0) {
            listAdapter.register(
                BackpackItemData::class.java,
                BackpackItemsAdapter(this, childFragmentManager)
            )
        } else {
            listAdapter.register(
                BackpackUsingItemData::class.java,
                BackpackUsingItemAdapter(this, childFragmentManager)
            )
        }

        // The placeholder binder is registered in both modes because both observers can submit
        // BackpackEmptyItemData.
        listAdapter.register(BackpackEmptyItemData::class.java, BackpackErrorEmptyBinder())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = layoutManager
        // Disables change animations, so a newly submitted list replaces the rows without
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                8f.dpToPx(),
                8f.dpToPx(), false,
                0,
                12f.dpToPx(),
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            if (index == 0) {
                // The result arrives through the observer in observeViewModel, which also stops
                // the refresh indicator.
                backpackViewModel.getMyBackpack(null)
            } else {
                backpackViewModel.getMyUsingBackpack()
            }
        }
        // The list is fetched whole, so there is no paging and load-more stays off.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        if (index == 0) {
            // Scoped to viewLifecycleOwner so the observer is removed with the view, and observing
            // again after the view is recreated does not stack duplicates.
            backpackViewModel.backpackLiveData.observe(viewLifecycleOwner) {
                // Called on every emission, success or not, so the pull-to-refresh spinner always
                // stops.
                binding.refreshLayout.finishRefresh()
                when (it) {
                    is Result2.Success -> {
                        // Unchecked cast: the LiveData payload is assumed to be a list of
                        // UserPackageInfo, and it is filtered by getTabPackageList before any row
                        // is built.
                        val backpackList = getTabPackageList(it.data as List<UserPackageInfo>)
                        if (backpackList.isEmpty()) {
                            showBackpackListEmptyView()
                        } else {
                            listAdapter.clearItems()
                            // Each filtered item is wrapped in BackpackItemData, the row class
                            // registered for index 0.
                            listAdapter.submitList(backpackList.map { it1 ->
                                BackpackItemData(it1)
                            })
                        }
                    }
                    else -> {
                        // Every non-Success result lands here. It shows the error, then swaps the
                        // list for the network-error placeholder.
                        it.showError()
                        showBackpackNetErrorView()
                    }
                }
            }
        } else {
            backpackViewModel.usingBackpackLiveData.observe(viewLifecycleOwner) {
                binding.refreshLayout.finishRefresh()
                when (it) {
                    is Result2.Success -> {
                        // The payload is assumed to already hold BackpackUsingItemData rows, so
                        // after filtering they are submitted without mapping.
                        val usingGoods = getTabUsingGoodsList(it.data as List<BackpackUsingItemData>)
                        if (usingGoods.isEmpty()) {
                            showBackpackListEmptyView()
                        } else {
                            listAdapter.clearItems()
                            listAdapter.submitList(usingGoods)
                        }
                    }
                    is Result2.Failed -> {
                        // Only Failed shows an error here; other non-Success states fall to the
                        // empty branch and leave the list unchanged.
                        it.showError()
                        showBackpackNetErrorView()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the fragment to the router, as the first step after the base onCreate.
        Router.inject(this)
    }

    override fun onSendClick(packageInfo: UserPackageInfo) {
        // CUSTOM_ID items open the shared custom-ID dialog with the Send operation; every other
        // type opens the send-goods dialog.
        if (PackageItemType.fromType(packageInfo.type) == PackageItemType.CUSTOM_ID) {
            (Router.getService("/custom_id_op_dialog") as BaseDialogFragment?)
                ?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt("extra_op_type", PackageItemOpType.Send.type)
                    }
                }?.show(childFragmentManager)
        } else {
            (Router.getService("/send_package_good") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_package_info", packageInfo)
                }
            }?.show(childFragmentManager)
        }
    }

    override fun onUseClick(packageInfo: UserPackageInfo) {
        when (PackageItemType.fromType(packageInfo.type)) {
            // The ID dialogs are shown on parentFragmentManager, while the confirm dialog below
            // and the dialogs in onSendClick use childFragmentManager.
            PackageItemType.LETTER_ID -> {
                (Router.getService("/letter_id_operation_dialog") as BaseDialogFragment?)
                    ?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_package_info", packageInfo)
                        }
                    }?.show(parentFragmentManager)
            }
            PackageItemType.CUSTOM_ID -> {
                (Router.getService("/custom_id_op_dialog") as BaseDialogFragment?)
                    ?.apply {
                        arguments = Bundle().apply {
                            putParcelable("extra_package_info", packageInfo)
                            // The same dialog path serves both send and use; the op type in the
                            // bundle tells them apart.
                            putInt("extra_op_type", PackageItemOpType.Use.type)
                        }
                    }?.show(parentFragmentManager)
            }
            else -> {
                CommonDialog.DialogBuilder()
                    .setContent(R.string.backpack_use_confirm.stringValue())
                    .setButton(
                        com.lanlatix.frame.commonui.R.string.commonui_confirm.stringValue()
                    ) {
                        // The result is observed with the fragment itself as the lifecycle owner
                        // and only shown as a toast. Nothing here refetches the backpack after a
                        // use.
                        backpackViewModel.usePackageGood(packageInfo).observe(this) {
                            showToast(it)
                        }
                    }.show(childFragmentManager)
            }
        }
    }

    override fun onUsingTabUseBtnClick(userGoodInfo: UserGoodInfo) {
        // Toggles the state: an item whose status equals UN_UNS is put into use, and any other
        // status takes it out of use.
        val type =
            if (userGoodInfo.status == GoodUseStatus.UN_UNS.status) UserGoodOpType.USE else UserGoodOpType.NO_USE
        // If storeViewModel is null the chain stops and nothing happens.
        storeViewModel?.applyGoodOp(
            userGoodInfo.goodsId, type,
            userGoodInfo.goodsType
        )?.observe(viewLifecycleOwner) {
            showToast(it)
            if (it is Result2.Success) {
                // Refetching makes usingBackpackLiveData emit again, and the observer then
                // rebuilds this tab's in-use list. Failures only show the toast.
                backpackViewModel.getMyUsingBackpack()
            }
        }
    }
}
