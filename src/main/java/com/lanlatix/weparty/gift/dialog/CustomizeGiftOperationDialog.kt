/*
 * A dialog fragment that charges the user either to modify a custom gift or to extend it for one
 * of several durations, with the int `type` matched against CustomizeGiftOpType choosing which.
 * initViews shows the matching panel; for an extension it builds a list sorted by time with the
 * first entry preselected, and row taps return through onMoneyInfoSelect, which flips selection
 * flags in place. The pay button sends the chosen operation to the shared GiftViewModel and reacts
 * to the observed Result2. type, customGiftConfig and customGiftInfo must be set before initViews
 * runs.
 */
package com.lanlatix.weparty.gift.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.adapter.PostponeMoneyItemViewBinder
import com.lanlatix.weparty.gift.data.GiftCustomizeMoneyItemData
import com.lanlatix.weparty.gift.databinding.DialogCustomizeGiftOpBinding
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftRenewData
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import java.lang.Long as JavaLong
import recycler.decoration.EdgeSpacingDecoration
import toast.handleResult
import app.switches.ActivityUtils

class CustomizeGiftOperationDialog: BaseDialogFragment(R.layout.dialog_customize_gift_op), PostponeMoneyItemViewBinder.OnMoneyInfoSelectListener {

    private val binding: DialogCustomizeGiftOpBinding by viewBinding(DialogCustomizeGiftOpBinding::bind)

    /**
     * Scoped to the activity, so this dialog shares one GiftViewModel instance with other
     * fragments of the same activity.
     */
    private val giftViewModel: GiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { DefaultTreasureGiftViewModel() }
    )

    var type: Int? = null
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null
    private var listData: List<GiftCustomizeMoneyItemData> = emptyList()
    private val listAdapter by lazyNone { MultiTypeListAdapter<GiftCustomizeMoneyItemData>() }
    private val opType: CustomizeGiftOpType?
        get() {
            // A null type is treated as 0, and find yields null when no enum entry matches, which
            // sends both switches below to their else branches.
            val t = type ?: 0
            return CustomizeGiftOpType.values().find { it.type == t }
        }

    override val fgTag: String = "CustomizeGiftOperationDialog"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // With no config this returns before any click listener is set, so even the cancel button
        // does nothing.
        val customGiftConfig = customGiftConfig ?: return
        when (opType) {
            CustomizeGiftOpType.Modify -> {
                binding.clModify.isVisible = true
                binding.clPostpone.isGone = true
                binding.tvModifyCoin.text = "${customGiftConfig.modifyPrice}"
            }

            CustomizeGiftOpType.Postpone -> {
                binding.clModify.isGone = true
                binding.clPostpone.isVisible = true

                // init moneyList view
                listAdapter.register(GiftCustomizeMoneyItemData::class.java, PostponeMoneyItemViewBinder(this))
                binding.rvMoney.layoutManager = LinearLayoutManager(context)
                binding.rvMoney.adapter = listAdapter
                binding.rvMoney.addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(6f), 0))
                // The comparator orders entries by ascending time, so the shortest duration comes
                // first.
                val data = customGiftConfig.renewalConfig.map { entry ->
                    CustomGiftRenewData(entry.key, entry.value)
                }.sortedWith(RenewalMoneyComparator())
                // On an empty renewal map this is null, no row is selected, and pressing pay does
                // nothing.
                val defaultItem = data.getOrNull(0)
                listData = data.map {
                    GiftCustomizeMoneyItemData(
                        renewInfo = it,
                        isSelected = it == defaultItem
                    )
                }
                // Pay reads the selection from listData, while onMoneyInfoSelect changes flags on
                // the adapter's currentList, so both must hold the same item objects.
                listAdapter.submitList(listData)
            }

            else -> {
                // An unknown operation type closes the dialog at once.
                dismiss()
            }
        }
        binding.tvPay.setOnClickListener {
            // opType is read again on each click rather than captured once.
            when (opType) {
                CustomizeGiftOpType.Modify -> {
                    customGiftInfo?.let { g ->
                        giftViewModel.buyUpdateCustomGiftNum(g.id).observe(viewLifecycleOwner) {
                            it.handleResult()
                            if (it is Result2.Success) {
                                WalletModule.reset()
                                // If the fragment is already detached, navigation and dismiss are
                                // skipped.
                                val activity = activity ?: return@observe
                                val request = Router.createRequest(activity, "/gift/custom_gift")
                                // Passes the gift on to the custom gift screen under the key that
                                // screen is routed with.
                                request.intent.putExtra("extra_custom_gift_info", customGiftInfo)
                                request.route()
                                dismiss()
                            }
                        }
                    }
                }

                CustomizeGiftOpType.Postpone -> {
                    val renewInfo = listData.find { it.isSelected }
                    val giftId = customGiftInfo?.id
                    if (renewInfo != null && giftId != null) {
                        giftViewModel.renewalCustomGift(giftId, renewInfo.renewInfo.time).observe(viewLifecycleOwner) {
                            it.handleResult()
                            val activity = activity
                            if (it is Result2.Success) {
                                WalletModule.reset()
                                // After a successful extension the gift list is fetched again
                                // before closing.
                                giftManager.getGifts(false, null)
                                dismiss()
                            } else if (it is Result2.Failed && activity != null) {
                                val error = it.error
                                // Only an insufficient-currency failure, while the activity can
                                // still host a dialog, opens the recharge prompt; other failures
                                // are left to handleResult.
                                if (error is CurrencyNotSufficientError && !ActivityUtils.isActivityUnusable(activity)) {
                                    WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                                }
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Rows are matched by time, not by identity: the matching row is selected, any other selected
     * row is cleared, and only changed indices are rebound. With times 1, 7 and 30 and the first
     * selected, tapping 30 notifies indices 0 and 2.
     */
    override fun onMoneyInfoSelect(moneyInfo: CustomGiftRenewData) {
        val notifyList = mutableListOf<Int>()
        listAdapter.currentList.forEachIndexed { index, obj ->
            val item = obj ?: return@forEachIndexed
            if (item.renewInfo.time == moneyInfo.time) {
                item.isSelected = true
                notifyList.add(index)
            } else if (item.isSelected) {
                item.isSelected = false
                notifyList.add(index)
            }
        }
        notifyList.forEach(listAdapter::notifyItemChanged)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303 dp; the height follows the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // 去掉系统自带的背景
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // Dims the screen behind the centered dialog to 70 percent.
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    class RenewalMoneyComparator: Comparator<CustomGiftRenewData> {
        override fun compare(o1: CustomGiftRenewData, o2: CustomGiftRenewData): Int {
            // Long.compare avoids the overflow a subtraction could cause; comparing 7 with 30
            // gives a negative result, so 7 sorts first.
            return JavaLong.compare(o1.time, o2.time)
        }
    }

}
