/*
 * Room component that places a router-supplied fragment into a dynamic-layout container and turns
 * gift-panel LiveData events into chat messages. onInitView adds the fragment under the tag
 * "gift_treasure_fragment", and onNewIntent finds it by that same tag, so the two strings must
 * match. onInitData observes the primary and tertiary streams on the view lifecycle and appends
 * one message per emission.
 */
package com.lanlatix.weparty.room.gift.treasure

import android.content.Intent
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.chat.message.GrabGiftTreasureMsgContent
import app.chat.message.Message2 as Message
import app.chat.message.SendGiftTreasureMsgContent
import app.common.base.lazyNone

class TreasureGiftComp(lifecycleOwner: LifecycleOwner, private val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {
    private val giftViewContainer by lazyNone {
        GiftViewContainer(dynamicLayers, R.id.id_chat_room_treasure_gift_view)
    }

    private val treasureGiftViewModel by lazyNone {
        // May be null; onInitData then registers no observers and no treasure messages are
        // produced.
        GiftModule.getGiftPanel(requireActivity())
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The safe cast yields null when no fragment carries the tag, so the intent is then
        // dropped silently.
        val fragment = fragmentManager.findFragmentByTag("gift_treasure_fragment") as? BaseFragment
        fragment?.onNewIntent(intent)
    }

    override fun onInitView() {
        giftViewContainer.view{
            val fragment = Router.getService("/gift/treasure_gift") as BaseFragment?
            if (fragment != null && isFinishedOrDetached()) {
                // allowStateLoss lets the add go through even after state has been saved, instead
                // of throwing IllegalStateException.
                fragmentManager.commit(allowStateLoss = true) {
                    // Uses the container view's id as the parent, so the container must be
                    // inflated with an id before this runs.
                    add(it.id, fragment, "gift_treasure_fragment")
                }
            }
        }
    }

    override fun onInitData() {
        treasureGiftViewModel?.apply {
            // Each emission becomes a single GIFT_TREASURE_SHOW message wrapping the emitted
            // value; observation stops when the view lifecycle is destroyed.
            primaryLiveData.observe(viewLifecycleOwner) {
                chatMessageViewModel.addMessages(listOf(Message(MessageType.GIFT_TREASURE_SHOW).apply { content = SendGiftTreasureMsgContent(it) }))
            }
            tertiaryLiveData.observe(viewLifecycleOwner) {
                // The event's newRecord, grabber and sender map field by field onto the
                // GRAB_GIFT_TREASURE message content.
                chatMessageViewModel.addMessages(listOf(Message(MessageType.GRAB_GIFT_TREASURE).apply { content = GrabGiftTreasureMsgContent(
                    record = it.newRecord,
                    graberUserInfo = it.grabberUserInfo,
                    senderUserInfo = it.senderUserInfo
                ) }))
            }
        }
    }
}
