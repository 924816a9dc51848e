/*
 * Clears the control's stored popup on dismiss, so the next toggle click builds a new one.
 */
package com.lanlatix.weparty.music.view

import android.widget.PopupWindow

class PopupDismissListener(val control: MusicControlComp) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        control.musicBinding = null
    }
}
