/*
 * Builds the store module's route table: the store activity, a typed store fragment, an ID
 * purchase fragment, buy and send dialogs, and one preview dialog per item kind, such as frames,
 * cars, medals, rings, themes and backgrounds. Sixteen entries are written in init and exposed
 * through getRoutes as the same map object.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.store.StoreActivity
import com.lanlatix.weparty.store.TypeStoreFragment
import com.lanlatix.weparty.store.car.CarReviewDialog
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import com.lanlatix.weparty.store.dialog.SendStoreGoodDialog
import com.lanlatix.weparty.store.dialog.SendStoreItemConfirmDialog
import com.lanlatix.weparty.store.frame.BackpackFrameReviewDialog
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import com.lanlatix.weparty.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.weparty.store.id.IdBuyFragment
import com.lanlatix.weparty.store.medal.MedalReviewDialog
import com.lanlatix.weparty.store.momentbackground.MomentReviewDialog
import com.lanlatix.weparty.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.weparty.store.ring.RingReviewDialog
import com.lanlatix.weparty.store.roomuserinfocard.RoomUserInfoCardReviewDialog
import com.lanlatix.weparty.store.theme.ThemeReviewDialog

class RouterInit_module_store : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    // Frames opened from the backpack preview through a different dialog from /frame_review, so
    // these two keys must not be swapped.
    routeMap["/backpack_frame_review"] = BackpackFrameReviewDialog::class.java
    routeMap["/frame_review"] = FrameReviewDialog::class.java
    routeMap["/car_review"] = CarReviewDialog::class.java
    // The key's word order, room_card_info, differs from the class name
    // RoomUserInfoCardReviewDialog; lookups go by the key.
    routeMap["/room_card_info_review"] = RoomUserInfoCardReviewDialog::class.java
    routeMap["/medal_review"] = MedalReviewDialog::class.java
    routeMap["/other_goods_info_review"] = OtherGoodsReviewDialog::class.java
    routeMap["/send_store_item_confirm_dialog"] = SendStoreItemConfirmDialog::class.java
    // This target is a fragment, not a dialog, even though it sits among the purchase dialogs.
    routeMap["/buy_id"] = IdBuyFragment::class.java
    routeMap["/buy_success"] = BuySuccessDialog::class.java
    routeMap["/ring_review"] = RingReviewDialog::class.java
    routeMap["/store"] = StoreActivity::class.java
    routeMap["/send_store_good"] = SendStoreGoodDialog::class.java
    routeMap["/theme_review"] = ThemeReviewDialog::class.java
    routeMap["/type_store"] = TypeStoreFragment::class.java
    routeMap["/moment_review"] = MomentReviewDialog::class.java
    routeMap["/home_dynamic_review"] = HomeDynamicReviewDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
