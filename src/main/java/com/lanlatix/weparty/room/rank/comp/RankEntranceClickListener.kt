/*
 * Each click builds a new rank main dialog with no arguments and shows it on the component's
 * current fragment manager.
 */
package com.lanlatix.weparty.room.rank.comp

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.rank.RoomRankMainDialogFragment

class RankEntranceClickListener(
    private val comp: RoomRankEntranceComp
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val manager = comp.fragmentManager
        // Reflection creation needs a public no-argument constructor, or it throws.
        val fragment: BaseDialogFragment = RoomRankMainDialogFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(manager)
    }
}
