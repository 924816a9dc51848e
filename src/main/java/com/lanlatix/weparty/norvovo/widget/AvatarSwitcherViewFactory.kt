/*
 * Gives the avatar view switcher child views, each inflated from one layout through view binding.
 */
package com.lanlatix.weparty.norvovo.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import app.norvovo.binding.NorvoVoAvatarsBinding
import com.lanlatix.weparty.norvovo.R

class AvatarSwitcherViewFactory(val switcher: NorvoVoAvatarViewSwitcher): ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        // The layout is inflated with no parent and attachToRoot false, so the switcher attaches
        // each returned root itself.
        return NorvoVoAvatarsBinding.bind(
            LayoutInflater.from(switcher.context).inflate(R.layout.layout_betting_pk_avatar_switcher, null, false)
        ).root
    }
}
