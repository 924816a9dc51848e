/*
 * A bottom-sheet dialog that lets the user pick one price option for a good ID from a two-column
 * grid and buy it. initViews fills the grid from goodIdInfo and preselects the first price.
 * onItemClick moves the selection and resubmits the list. The buy button may first show a replace
 * prompt, then always shows a confirm dialog before calling StoreViewModel. goodIdInfo and
 * hasCustomizedId must be set before initViews runs, because they are read there and on click.
 */
package com.lanlatix.weparty.store.id

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.GoodIdPrice
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.FragmentIdBuyBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import recycler.decoration.GridSpacingDecoration
import toast.handleResult as showResult
import store.discount.adapter.DiscountPriceBinder
import store.discount.adapter.GoodPriceDiffCallback
import resource.ResourceUtils

class IdBuyFragment : BottomDialogFragment(R.layout.fragment_id_buy), DiscountPriceBinder.OnItemClickListener {

    private val binding: FragmentIdBuyBinding by viewBinding(FragmentIdBuyBinding::bind)
    private val adapter by lazyNone { MultiTypeListAdapter(GoodPriceDiffCallback()) }
    /**
     * The owner is the parent fragment, so this dialog and its parent use the view model scoped to
     * the parent rather than one tied to the dialog.
     */
    private val storeViewModel by viewModels<StoreViewModel>(ownerProducer = {
        requireParentFragment()
    })

    var goodIdInfo: GoodIdInfo? = null

    /**
     * Only true triggers the replace prompt; null and false both go straight to the confirm
     * dialog.
     */
    var hasCustomizedId: Boolean? = false

    /**
     * Stays null when the price list is empty, and a null value makes the buy click do nothing.
     */
    var currentSelectedDiscountId: Long? = null

    override fun initViews() {
        super.initViews()
        adapter.register(GoodIdPrice::class.java, DiscountPriceBinder(this))
        binding.discountList.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.discountList.adapter = adapter
        binding.discountList.addItemDecoration(
            GridSpacingDecoration(SPAN_COUNT, ScreenUtil.dpToPx(12f), ScreenUtil.dpToPx(12f), true)
        )
        binding.buyBtn.setOnClickListener {
            onBuyClick()
        }
        goodIdInfo?.let {
            binding.goodId.text = it.goodId.toString()
            // For prices [A, B, C], A is flagged selected and its discountId is stored; an empty
            // list leaves nothing selected.
            val firstDiscount = it.prices.getOrNull(0)?.apply {
                isSelected = true
            }
            currentSelectedDiscountId = firstDiscount?.discountId
            adapter.submitList(it.prices)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun onBuyClick() {
        // A missing info object or selection silently ignores the tap.
        val goodIdInfo = goodIdInfo ?: return
        val goodId = goodIdInfo.goodId
        val discountId = currentSelectedDiscountId ?: return
        // An existing custom ID gets replaced, so ask first.
        if (hasCustomizedId == true) {
            val dialog = CommonDialog.Builder()
                .setContent(ResourceUtils.getString(R.string.store_id_replace_tip))
                .onPositive {
                    startBuy(goodId, discountId)
                }
                .positiveColor(CommonThemeColor.WHITE.value)
                .build()
            dialog.show(childFragmentManager)
        } else {
            startBuy(goodId, discountId)
        }
    }

    override fun onItemClick(goodIdPrice: GoodIdPrice) {
        val discounts = goodIdInfo?.prices ?: return
        currentSelectedDiscountId = goodIdPrice.discountId
        // Flags are changed in place on the same objects, so every price whose discountId matches
        // is marked and all the others are cleared.
        discounts.forEach {
            if (it.discountId == goodIdPrice.discountId) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
        adapter.submitList(discounts, true)
    }

    private fun startBuy(goodId: Long, discountId: Long) {

        val dialog = CommonDialog.Builder()
            .setContent(ResourceUtils.getString(R.string.store_id_confirm_buy_tip))
            .onPositive {
                // Each confirm tap starts a new buy call, observed with the view lifecycle. On
                // success the ID info is reloaded and the sheet closes; any other result only
                // shows a message and leaves the sheet open.
                storeViewModel.buyGoodId(goodId, discountId).observe(viewLifecycleOwner) {
                    it.showResult()
                    if (it is Result.Success) {
                        storeViewModel.getMyGoodIdInfo()
                        dismiss()
                    }
                }
            }
            .positiveColor(CommonThemeColor.WHITE.value)
            .build()
        dialog.show(childFragmentManager)

    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
