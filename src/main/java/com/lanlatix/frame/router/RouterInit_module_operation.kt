package com.lanlatix.frame.router

import com.lanlatix.weparty.operation.brironix.BriroNixDialog
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import com.lanlatix.weparty.operation.newusergift.NewUserGiftDialog
import com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.weparty.operation.signinreward.dialog.EmailBindGuideDialog
import com.lanlatix.weparty.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.weparty.operation.signinreward.fragment.SignInEntryFragment
import com.lanlatix.weparty.operation.upvote.UpvoteDialog

/**
 * Route table for the operation module.
 */
class RouterInit_module_operation : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/operation/recharge_package"] = RechargePackageFragment::class.java
    routeMap["/operation/upvote"] = UpvoteDialog::class.java
    routeMap["/operation/inviteReward"] = InviteRewardActivity::class.java
    routeMap["/operation/newUserGift"] = NewUserGiftDialog::class.java
    routeMap["/operation/sign_in_reward_entry"] = SignInEntryFragment::class.java
    routeMap["/operation/sign_in_reward_dialog"] = SignRewardDialog::class.java
    routeMap["/operation/email/bind_dialog"] = EmailBindGuideDialog::class.java
    routeMap["/operation/gift_wish"] = BriroNixDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
