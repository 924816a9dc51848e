/*
 * Attaches the headline fragment to the chat room. When the component is created, it gets the
 * container view from the dynamic layers and adds the fragment that the router returns into that
 * view.
 */
package com.lanlatix.weparty.room.headline

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp

class HeadlineComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val headlineContainer by lazyNone {
        HeadlineContainerView(dynamicLayers, R.id.id_chat_room_headline_view)
    }

    override fun onCreate() {
        super.onCreate()

        headlineContainer.view { containerView ->
            (Router.getService("/headline/fragment") as Fragment?)?.also { fragment ->
                if (isFinishedOrDetached()) {
                    // commitAllowingStateLoss commits the transaction even after the host's state
                    // has been saved. If the router returns null, no fragment is added.
                    fragmentManager.beginTransaction().add(containerView.id, fragment).commitAllowingStateLoss()
                }
            }
        }
    }
}
