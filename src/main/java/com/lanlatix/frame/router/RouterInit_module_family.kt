package com.lanlatix.frame.router

import com.lanlatix.weparty.family.administrator.FamilyAdministratorActivity
import com.lanlatix.weparty.family.apply.FamilyJoinApplyActivity
import com.lanlatix.weparty.family.create.FamilyCreateActivity
import com.lanlatix.weparty.family.create.FamilyEditActivity
import com.lanlatix.weparty.family.help.FamilyRuleDialog
import com.lanlatix.weparty.family.help.reward.FamilyRewardDialog
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
import com.lanlatix.weparty.family.invite.InviteFriendJoinFamilyDialog
import com.lanlatix.weparty.family.memberlist.FamilyMemberListActivity
import com.lanlatix.weparty.family.score.FamilyMyContributeScoreActivity
import com.lanlatix.weparty.family.tree.FamilyRankTreeActivity

/**
 * Route table for the family module.
 */
class RouterInit_module_family : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/family/create"] = FamilyCreateActivity::class.java
    routeMap["/family/edit"] = FamilyEditActivity::class.java
    routeMap["/family/family_administrator"] = FamilyAdministratorActivity::class.java
    routeMap["/family/family_member_list"] = FamilyMemberListActivity::class.java
    routeMap["/family/home"] = FamilyHomeActivity::class.java
    routeMap["/family/invite_friend_join_family"] = InviteFriendJoinFamilyDialog::class.java
    routeMap["/family/join_apply"] = FamilyJoinApplyActivity::class.java
    routeMap["/family/mini"] = FamilyMiniFragment::class.java
    routeMap["/family/my_contribute_score"] = FamilyMyContributeScoreActivity::class.java
    routeMap["/family/rank_tree"] = FamilyRankTreeActivity::class.java
    routeMap["/family/family_reward"] = FamilyRewardDialog::class.java
    routeMap["/family/rank_reward"] = FamilyRuleDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
