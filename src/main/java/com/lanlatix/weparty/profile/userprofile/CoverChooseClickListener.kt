/*
 * Opens the profile-cover chooser only for users at level 20 or above. Below that, or when self
 * info is missing and the level counts as 0, a tip naming level 20 is toasted instead.
 */
package com.lanlatix.weparty.profile.userprofile

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import resource.ResourceUtils
import toast.ToastUtils.show as toast

class CoverChooseClickListener(private val activity: ProfileCoverPreviewActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val selfInfo = ProfileModule.getSelfInfo()
        if ((selfInfo?.level ?:0) < 20) { // 没有达到20级，不能选择封面
            toast(ResourceUtils.getString(R.string.profile_edit_cover_level_limit_tips, 20))
            return
        }
        Router.createRequest(activity, "/chooseProfileCover").route()
    }
}
