/*
 * Opens the dialog registered under the "/music/room" route when the music view is clicked,
 * showing it through the RoomMusicComp fragment manager.
 */
package com.lanlatix.weparty.room.music

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router

class MusicRoomClickListener(private val musicComp: RoomMusicComp) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = Router.getService("/music/room") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            // The source value 1 is set as the dialog's arguments before show, so the dialog has
            // it when created.
            bundle.putInt("extra_source", 1)
            fragment.arguments = bundle
            fragment.show(musicComp.fragmentManager)
        }
    }
}
