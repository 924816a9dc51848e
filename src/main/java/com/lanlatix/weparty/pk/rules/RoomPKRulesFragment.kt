/*
 * Shows the fragment_room_pk_rules layout and has no behaviour of its own; the view binding is
 * bound lazily from that layout.
 */
package com.lanlatix.weparty.pk.rules

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.databinding.FragmentRoomPkRulesBinding

class RoomPKRulesFragment : BaseFragment(R.layout.fragment_room_pk_rules) {
    private val binding by viewBinding(FragmentRoomPkRulesBinding::bind)
}
