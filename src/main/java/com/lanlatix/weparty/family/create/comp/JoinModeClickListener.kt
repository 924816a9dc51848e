/*
 * Opens the join-mode picker. Each click reflectively creates a new FamilyJoinModeSelectFragment
 * dialog with null arguments and shows it on the owning component's fragment manager.
 */
package com.lanlatix.weparty.family.create.comp

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.family.create.fragment.FamilyJoinModeSelectFragment

/**
 * 加入方式点击事件
 */
class JoinModeClickListener (private val component: FamilyJoinModeSelectComp): View.OnClickListener {
    override fun onClick(v: View?) {
        val manager = component.fragmentManager
        // Class.newInstance requires an accessible no-argument constructor on the fragment.
        val fragment: BaseDialogFragment = FamilyJoinModeSelectFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(manager)
    }
}
