/*
 * Binds the room gift panel layout by finding each required child view and returning one combined
 * binding. The header and member-selector children are looked up inside their own parent views, so
 * each parent is found first. The header and selector are each wrapped in their own binding, which
 * the final binding takes alongside the divider, content layout and space view. Any absent view
 * stops binding at once through missingView, which throws with the resource name.
 */
package com.lanlatix.weparty.room.gift

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView
import com.lanlatix.frame.commonui.widget.CommonButton
import com.lanlatix.weparty.room.R
import app.ui.binding3.AutoRollBinding
import com.lanlatix.weparty.room.databinding.FragmentRoomGiftPanelBinding
import app.ui.binding3.ListActionBinding
import ViewBindings.ViewFinder

public object FragmentRoomGiftPanelBinder : (View) -> FragmentRoomGiftPanelBinding {
    public override fun invoke(rootView: View): FragmentRoomGiftPanelBinding {
        // Presence check: a missing container aborts binding before any later lookup runs.
        ViewFinder.findChildViewById<ConstraintLayout>(R.id.gift_panel_container, rootView)
            ?: missingView(rootView, R.id.gift_panel_container)
        val divider = ViewFinder.findChildViewById<View>(R.id.h_divide_line, rootView)
            ?: missingView(rootView, R.id.h_divide_line)
        val headerPanel = ViewFinder.findChildViewById<View>(R.id.header_panel, rootView)
            ?: missingView(rootView, R.id.header_panel)
        // Searched under headerPanel rather than rootView, so the id must sit inside the header
        // view.
        val fcvGiftHeaderContent = ViewFinder.findChildViewById<RecyclerView>(R.id.fcv_gift_header_content, headerPanel)
            ?: missingView(headerPanel, R.id.fcv_gift_header_content)
        val giftInstructionRollRv = ViewFinder.findChildViewById<AutoRollRecycleView>(R.id.gift_instruction_roll_rv, headerPanel)
            ?: missingView(headerPanel, R.id.gift_instruction_roll_rv)
        // The cast requires header_panel to be a ConstraintLayout in the layout, or it throws
        // ClassCastException.
        val headerBinding = AutoRollBinding(headerPanel as ConstraintLayout, fcvGiftHeaderContent, giftInstructionRollRv)
        val micOnMembersSelector = ViewFinder.findChildViewById<View>(R.id.mic_on_members_selector, rootView)
            ?: missingView(rootView, R.id.mic_on_members_selector)
        val micOnMembers = ViewFinder.findChildViewById<RecyclerView>(R.id.mic_on_members, micOnMembersSelector)
            ?: missingView(micOnMembersSelector, R.id.mic_on_members)
        val selectAllBtn = ViewFinder.findChildViewById<CommonButton>(R.id.select_all_btn, micOnMembersSelector)
            ?: missingView(micOnMembersSelector, R.id.select_all_btn)
        // Required to exist, but only checked, since the selector binding takes just the list and
        // button.
        ViewFinder.findChildViewById<AppCompatTextView>(R.id.to_text, micOnMembersSelector)
            ?: missingView(micOnMembersSelector, R.id.to_text)
        val selectorBinding = ListActionBinding(micOnMembersSelector as ConstraintLayout, micOnMembers, selectAllBtn)
        val contentLayout = ViewFinder.findChildViewById<ConstraintLayout>(R.id.selector_and_gifts_container, rootView)
            ?: missingView(rootView, R.id.selector_and_gifts_container)
        ViewFinder.findChildViewById<FragmentContainerView>(R.id.send_gift_panel_fcv, rootView)
            ?: missingView(rootView, R.id.send_gift_panel_fcv)
        val spaceView = ViewFinder.findChildViewById<View>(R.id.space_view, rootView)
            ?: missingView(rootView, R.id.space_view)
        // The root must be a FrameLayout; any other root type fails the cast here.
        return FragmentRoomGiftPanelBinding(rootView as FrameLayout, divider, headerBinding, selectorBinding, contentLayout, spaceView)
    }

    /**
     * Returning Nothing lets each elvis branch type its lookup as non-null. getResourceName itself
     * throws if the id has no resource.
     */
    private fun missingView(view: View, missingId: Int): Nothing {
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
