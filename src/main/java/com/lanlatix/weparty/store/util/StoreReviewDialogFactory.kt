/*
 * Picks the review dialog for a store good from the router by a path chosen from the goods type,
 * and hands it all preview arguments in one Bundle. FRAME is further split by scene, and types
 * with no branch of their own go to the generic goods dialog. The same Bundle is attached to
 * whichever dialog is chosen, so medal level, sublevel and uid also reach non-medal dialogs. The
 * used-button flag and scene keys are the ones ThemeReviewDialog's binder reads back. Callers get
 * the dialog as a PreviewListener, or null when the route yields nothing of the expected class.
 */
package com.lanlatix.weparty.store.util

import android.os.Bundle
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.car.CarReviewDialog
import com.lanlatix.weparty.store.frame.BackpackFrameReviewDialog
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import com.lanlatix.weparty.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.weparty.store.medal.MedalReviewDialog
import com.lanlatix.weparty.store.momentbackground.MomentReviewDialog
import com.lanlatix.weparty.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.weparty.store.ring.RingReviewDialog
import com.lanlatix.weparty.store.roomuserinfocard.RoomUserInfoCardReviewDialog
import com.lanlatix.weparty.store.theme.ThemeReviewDialog

object StoreReviewDialogFactory {

    fun  createReviewDialog(
        goodsInfo: StoreGoodsInfo,
        scene: Int,
        level: Int,
        sublevel: Int,
        uid: Long,
        usedBtnStatue: Boolean
    ): PreviewListener? {
        val goodsType = goodsInfo.goodsType
        // Each branch sets dialog and previewListener from the same cast result, so they are
        // either the same object or both null.
        var dialog: BaseDialogFragment? = null
        var previewListener: PreviewListener? = null
        when (goodsType) {
            StoreGoodType.CAR.type -> {
                dialog = (Router.getService("/car_review") as? CarReviewDialog).also { previewListener = it }
            }
            StoreGoodType.FRAME.type -> {
                // Scene 1 selects the backpack frame dialog; any other scene value uses the store
                // frame dialog.
                if (scene == 1) {
                    dialog = (Router.getService("/backpack_frame_review") as? BackpackFrameReviewDialog).also { previewListener = it }
                } else {
                    dialog = (Router.getService("/frame_review") as? FrameReviewDialog).also { previewListener = it }
                }
            }
            StoreGoodType.THEME.type -> {
                dialog = (Router.getService("/theme_review") as? ThemeReviewDialog).also { previewListener = it }
            }
            StoreGoodType.RING.type -> {
                dialog = (Router.getService("/ring_review") as? RingReviewDialog).also { previewListener = it }
            }
            StoreGoodType.MOMENT_BACKGROUND.type -> {
                dialog = (Router.getService("/moment_review") as? MomentReviewDialog).also { previewListener = it }
            }
            StoreGoodType.INFORMATION_CARD.type ->{
                dialog = (Router.getService("/room_card_info_review") as? RoomUserInfoCardReviewDialog).also { previewListener = it }
            }
            StoreGoodType.HOME_DYNAMIC.type ->{
                dialog = (Router.getService("/home_dynamic_review") as? HomeDynamicReviewDialog).also { previewListener = it }
            }
            // medal goods
            99 -> {
                // Type 99 is matched as a literal rather than through StoreGoodType.
                dialog = (Router.getService("/medal_review") as? MedalReviewDialog).also { previewListener = it }
            }
            else -> {
                // Any type not matched above, including an unknown one, falls back to the generic
                // goods dialog.
                dialog = (Router.getService("/other_goods_info_review") as? OtherGoodsReviewDialog).also { previewListener = it }
            }
        }
        val arg = Bundle()
        arg.putParcelable("extra_good_info", goodsInfo)
        arg.putInt("/medal_review_level", level)
        arg.putInt("/medal_review_sublevel", sublevel)
        arg.putLong("/medal_review_uid", uid)
        arg.putBoolean("extra_resource_used_btn_statue", usedBtnStatue)
        arg.putInt("extra_scene", scene)
        // When the router returned nothing of the right class, the Bundle is built but not
        // attached anywhere.
        dialog?.arguments = arg
        return if (dialog != null && previewListener != null) previewListener else null
    }

}
