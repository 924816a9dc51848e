/*
 * Shows the family operate dialog for the activity's current family when the attached view is
 * clicked.
 */
package com.lanlatix.weparty.family.home

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment

class OperateDialogClickListener(val activity: FamilyHomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val supportFragmentManager = activity.getSupportFragmentManager()
        val bundle = Bundle()
        bundle.putLong("family_id", activity.familyId)
        val fragment: BaseDialogFragment = FamilyOperateFragment::class.java.newInstance()
        // Arguments must be set before show so the fragment has family_id, e.g. 42, in its
        // arguments when they are read.
        fragment.arguments = bundle
        fragment.show(supportFragmentManager)
    }
}
