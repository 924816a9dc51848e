/*
 * Forwards each click to the entrance view's onEntranceClick callback, doing nothing when it is
 * unset.
 */
package com.lanlatix.weparty.norvovo.widget

import android.view.View

internal class EntranceClickListener(private val entranceView: RoomNorvoVoEntranceView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        entranceView.onEntranceClick?.invoke()
    }
}
