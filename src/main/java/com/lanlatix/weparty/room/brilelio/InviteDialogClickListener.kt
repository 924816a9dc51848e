/*
 * On click, opens the BrileLio dialog through BrileLioModule. Does nothing while comp has no
 * activity or no data.
 */
package com.lanlatix.weparty.room.brilelio

import android.view.View
import com.lanlatix.weparty.module.brilelio.BrileLioModule

internal class InviteDialogClickListener(private val comp: BrileLioComp) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val act = comp.activity ?: return
        val guardData = comp.data ?: return
        BrileLioModule.showBrileLio(act.supportFragmentManager, guardData)
    }
}
