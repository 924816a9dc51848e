/*
 * Opens the invite-friends dialog for the activity's family when clicked, unless the family has no
 * member space, in which case only a toast is shown.
 */
package com.lanlatix.weparty.message.familysetting

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.R
import resource.ResourceUtils
import toast.ToastUtils

class FamilyInviteClickListener(
    private val activity: FamilySettingActivity
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Checked first, so a full family never reaches the router.
    if (!activity.hasMemberSpace) {
      ToastUtils.show(ResourceUtils.getString(R.string.family_member_full))
      return
    }

    // The nullable cast lets a missing service through as null, and the run block below then does
    // nothing.
    val navigation = Router.getService("/family/invite_friend_join_family") as BaseDialogFragment?
    navigation?.run {
      val bundle = Bundle().also {
        it.putLong("family_id", this@FamilyInviteClickListener.activity.familyId)
      }
      this.arguments = bundle
      this.show(this@FamilyInviteClickListener.activity.supportFragmentManager)
    }
  }
}
