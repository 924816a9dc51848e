/*
 * Forwards every click to owner.profileFragment.onTagsClick(), ignoring which view was clicked.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.View

class TagsClickListener(
    val owner: ProfileTagsBinder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.profileFragment.onTagsClick()
    }
}
