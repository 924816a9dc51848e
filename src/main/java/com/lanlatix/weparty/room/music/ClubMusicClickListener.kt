/*
 * Opens the dialog registered under the "/music/room" route when a view is clicked, passing
 * extra_source 1 and showing it through the ClubMusicComp fragment manager.
 */
package com.lanlatix.weparty.room.music

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router

class ClubMusicClickListener(val clubMusicComp: ClubMusicComp) : View.OnClickListener{
    override fun onClick(view : View?) {
        val fragment = Router.getService("/music/room") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putInt("extra_source", 1)
            fragment.arguments = bundle
            fragment.show(clubMusicComp.fragmentManager)
        }
    }

}
