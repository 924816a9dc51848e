/*
 * Opens the join-level picker. Each tap builds a fresh FamilyJoinLevelRequirementSelectFragment
 * reflectively, sets its arguments to null and shows it through the component's fragment manager.
 */
package com.lanlatix.weparty.family.create.comp

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.family.create.fragment.FamilyJoinLevelRequirementSelectFragment

/**
 * 家族加入等级要求选择点击事件
 */
class LevelRequirementClickListener(private val component: FamilyJoinLevelRequirementSelectComp) : View.OnClickListener {

    override fun onClick(v: View?) {
        val manager = component.fragmentManager
        // Class.newInstance requires the fragment to have an accessible no-argument constructor.
        val fragment: BaseDialogFragment = FamilyJoinLevelRequirementSelectFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(manager)
    }
}
