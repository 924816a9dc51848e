/*
 * Builds the route table for profile screens by mapping eleven path strings to activities, dialogs
 * and fragments in the init block of each new instance. getRoutes exposes that same map, so the
 * entries are complete only once construction has finished.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.profile.country.CountrySelectActivity
import com.lanlatix.weparty.profile.cover.ChooseProfileCoverActivity
import com.lanlatix.weparty.profile.lady.LadyPrivilegeRewardDialog
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.userprofile.EditProfileActivity
import com.lanlatix.weparty.profile.userprofile.LikePhotoListActivity
import com.lanlatix.weparty.profile.userprofile.ProfileCoverPreviewActivity
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.dialog.EditProfileSelectDialog
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment

class RouterInit_module_profile : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    // Lookups are exact string matches: /userProfile, /userProfile/LikeList and
    // /userProfile/profile are three unrelated keys, and case must match, as in LikeList.
    routeMap["/userProfile"] = UserProfileActivity::class.java
    routeMap["/userProfile/LikeList"] = LikePhotoListActivity::class.java
    routeMap["/lady_privilege_reward"] = LadyPrivilegeRewardDialog::class.java
    routeMap["/editProfileSelect"] = EditProfileSelectDialog::class.java
    // Fragment classes sit in the same map as activities, so the key alone does not tell a caller
    // how the target is shown.
    routeMap["/me"] = MeFragment::class.java
    routeMap["/editProfile"] = EditProfileActivity::class.java
    routeMap["/userProfile/profile"] = ProfileFragment::class.java
    routeMap["/edit_tags"] = UserTagsEditFragment::class.java
    routeMap["/userProfileCover"] = ProfileCoverPreviewActivity::class.java
    routeMap["/countrySelect"] = CountrySelectActivity::class.java
    routeMap["/chooseProfileCover"] = ChooseProfileCoverActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
