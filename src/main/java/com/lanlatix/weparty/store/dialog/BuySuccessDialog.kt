/*
 * A dialog shown after a purchase that lets the user apply the bought item at once. onCreate fills
 * goodsInfo from the fragment arguments, and initViews uses it to pick the description text and to
 * build the use request. The StoreViewModel is shared at activity scope. The window is sized here
 * rather than by the layout.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogBuySuccessBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import resource.ResourceUtils
import app.common.base.Result2 as OpResult
import toast.handleResult

class BuySuccessDialog: BaseDialogFragment(R.layout.dialog_buy_success) {


    private val binding: DialogBuySuccessBinding by viewBinding(DialogBuySuccessBinding::bind)

    /**
     * activityViewModels gives this dialog the same StoreViewModel instance as the host activity;
     * the factory is used only if no instance exists yet.
     */
    private val storeViewModel : StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    /**
     * While this is null, the use button does nothing and the description stays empty.
     */
    var goodsInfo: StoreGoodsInfo? = null

    override fun initViews() {
        super.initViews()

        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            btnUseNow.setOnClickListener {
                goodsInfo?.let { goodsInfo ->
                    storeViewModel.applyGoodOp(goodsInfo.id, UserGoodOpType.USE, goodsInfo.goodsType).observe(viewLifecycleOwner){
                        it.handleResult()
                        // Failures are only reported through handleResult, and the dialog stays
                        // open so the user can try again.
                        if(it is OpResult.Success) dismiss()
                    }
                }
            }
            // 设置显示的文案
            binding.tvUseDesc.text = when (goodsInfo?.goodsType) {
                // CAR and FRAME share the profile text, THEME gets the room text, and any other
                // type shows an empty string.
                StoreGoodType.CAR.type-> ResourceUtils.getString(R.string.store_profile_use)
                StoreGoodType.FRAME.type-> ResourceUtils.getString(R.string.store_profile_use)
                StoreGoodType.THEME.type-> ResourceUtils.getString(R.string.store_room_use)
                else -> ""
            }

        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp converted to pixels, and the height follows the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This key must match the one the caller puts in the arguments, or goodsInfo stays null.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }
}
