/*
 * Calls the given callback on every click; the clicked view is unused.
 */
package com.lanlatix.weparty.norvovo.widget

import android.view.View

internal class OwnerAvatarClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClick.invoke()
    }
}
