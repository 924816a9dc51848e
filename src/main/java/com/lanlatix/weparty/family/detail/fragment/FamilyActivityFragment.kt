/*
 * Hosts a party square screen for one family: it looks up a fragment by route, passes the family
 * id as a long argument and adds it to the container; nothing is shown if the route yields no
 * fragment.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R

class FamilyActivityFragment : BaseFragment(R.layout.fragment_family_activity) {

    /**
     * This value is copied into the child's arguments in initViews, so it must be set before then;
     * it stays 0 when no id is supplied.
     */
    var familyId: Long = 0

    override fun initViews() {
        super.initViews()
        val fragment = Router.getService("/party/family_party_square") as BaseFragment?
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
