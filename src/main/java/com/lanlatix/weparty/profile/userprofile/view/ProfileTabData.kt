/*
 * Lists profile tabs, each pairing a title string resource with a factory that fetches a
 * BaseFragment from Router by path. The !! throws if Router returns null.
 */
package com.lanlatix.weparty.profile.userprofile.view

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.profile.R

enum class ProfileTabData(
    val title: Int,
    val createFragment: () -> BaseFragment
) {
    PROFILE_INFO(R.string.profile_profile, {
        Router.getService("/userProfile/profile")!! as BaseFragment
    }),
    COUPLE(R.string.profile_cp, {
        Router.getService("/couple")!! as BaseFragment
    });
}
