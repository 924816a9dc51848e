/*
 * Shows the store's purchase dialogs and maps goods types to section titles. The success dialog
 * comes from the router and receives the bought goods under the same extra_good_info key the
 * review dialogs use. The confirmation dialog is a CommonDialog whose positive button runs the
 * caller's callback and takes its color from the given theme color.
 */
package com.lanlatix.weparty.store.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import resource.ResourceUtils

fun showBuySuccessDialog(goodsInfo:StoreGoodsInfo,fragmentManager:FragmentManager) {
    (Router.getService("/buy_success") as? BuySuccessDialog).also {
        val arg = Bundle()
        arg.putParcelable("extra_good_info",goodsInfo)
        // If the router returns nothing of the expected class, the ?. skips show and no dialog
        // appears.
        it?.arguments = arg
    }?.show(fragmentManager, "BuySuccessDialog")
}

fun showConfirmBuyDialog(
    goodsInfo: StoreGoodsInfo,
    fragmentManager: FragmentManager,
    themeColor: CommonThemeColor,
    confirmClick: () -> Unit,
) {
    val accent = CommonThemeColor.WHITE
    val text = accent.value
    val background = themeColor.value
    CommonDialog.showCommonDialog(
        message = ResourceUtils.getString(R.string.store_buy_confirm),
        positiveText = ResourceUtils.getString(R.string.store_buy),
        onPositive = {
            confirmClick.invoke()
        },
        fragmentManager = fragmentManager,
        positiveButtonBixColor = background
    )
}

/**
 * Only car, theme, frame and ring have titles; every other type returns an empty string.
 */
fun goodsTypeTitle(goodsType: Int): String {
    return when (goodsType) {
        StoreGoodType.CAR.type -> {
            ResourceUtils.getString(R.string.store_cars)
        }
        StoreGoodType.THEME.type -> {
            ResourceUtils.getString(R.string.store_themes)
        }
        StoreGoodType.FRAME.type -> {
            ResourceUtils.getString(R.string.store_frames)
        }
        StoreGoodType.RING.type -> {
            // The ring title comes from the app module's resources, not the store module's R.
            ResourceUtils.getString(com.lanlatix.weparty.R.string.common_ring)
        }
        else -> {
            ""
        }
    }
}
