/*
 * Embeds the family room list, found by route, into its container, with the family id passed as a
 * long argument; nothing is shown if the route yields no fragment.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R

class FamilyRoomFragment : BaseFragment(R.layout.fragment_family_room) {

    var familyId: Long = 0

    override fun initViews() {
        super.initViews()
        // After recreation, the fragment manager restores the earlier child into this container,
        // so adding another would stack a duplicate.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) != null) {
            return
        }
        val fragment = Router.getService("/room/family_room_list") as BaseFragment?
        if (fragment == null) {
            return
        }
        fragment.arguments = Bundle().apply {
            putLong("family_id", familyId)
        }
        childFragmentManager.commit(allowStateLoss = false) {
            add(R.id.fragment_container, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
