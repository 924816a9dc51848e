/*
 * Shows the same intent-selection component as a bottom dialog in HALF mode, placed in the
 * fragment's content layout. It cannot be cancelled by back press or an outside touch, and it does
 * not dim what lies behind it.
 */
package com.lanlatix.weparty.message.match

import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.databinding.FragmentChatMatchIntentSelectBinding
import com.lanlatix.weparty.message.match.component.ChatMatchIntentSelectComp

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.fragment_chat_match_intent_select) {
    private val binding by viewBinding(FragmentChatMatchIntentSelectBinding::bind)

    override fun initComponents() {
        super.initComponents()
        // The component is registered after the base components so it gets the bound content
        // layout.
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.HALF).registerLifecycle()
    }

    override fun getCancelable(): Boolean = false

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun getDimAmount(): Float = 0f
}
