/*
 * Builds a FragmentRoomSettingBinding from an already inflated room settings view tree. A single
 * invoke call walks a fixed list of resource ids and resolves each child under the root. It stops
 * with a NullPointerException at the first id it cannot find, so a layout that drops or renames an
 * id fails at bind time and not later in the fragment. Two included rows become nested bindings, a
 * third is wrapped by hand, and the root is cast to MaxHeightScrollView before the views are
 * handed to the binding constructor.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.widget.MaxHeightScrollView
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.R
import databinding.FragmentRoomSettingBinding
import app.ui.binding3.SwitchTextBinding
import app.ui.binding3.TitleContentBinding
import ViewBindings.ViewFinder

/**
 * Because the object is a function from View to binding, it can be passed wherever a binder lambda
 * is expected. It keeps no fields, so sharing the singleton across binds carries no state from one
 * call to the next.
 */
internal object ScrollFormBinder : (View) -> FragmentRoomSettingBinding {
    override fun invoke(rootView: View): FragmentRoomSettingBinding {
        // id is reassigned before each lookup so that the elvis after it asks the resources for
        // the name of exactly the id that was missing. Moving an assignment below its lookup would
        // make the message name the wrong resource.
        var id: Int
        // Every top-level lookup searches under this alias of rootView, and the same object is
        // later cast to MaxHeightScrollView.
        val view = rootView
        id = R.id.chat_switch_layout
        // The same pattern repeats below. With a nullable cast, a null lookup reaches the elvis
        // and throws "Missing required view with ID: " followed by the full package:id/entry
        // resource name. A view that exists but has an incompatible class fails the cast itself
        // with ClassCastException.
        val chatSwitchLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.chat_switch_right_arrow
        val chatSwitchRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.chat_switch_title
        val chatSwitchTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.effect_switch_layout
        val effectSwitchLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.effect_switch_right_arrow
        val effectSwitchRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.effect_switch_title
        val effectSwitchTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.iv_admin
        // These icons are cast to plain ImageView, so the layout may declare any ImageView
        // subclass here, AppCompatImageView included, without breaking the bind.
        val ivAdmin = ViewFinder.findChildViewById(id, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.iv_lock
        val ivLock = ViewFinder.findChildViewById(id, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.iv_theme
        val ivTheme = ViewFinder.findChildViewById(id, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.line1
        // line1 has no cast, so any View type satisfies this lookup and only its presence is
        // checked.
        val line1 = ViewFinder.findChildViewById(id, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.lock_room_item
        val lockRoomItem = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_layout
        // mic_layout is cast to a text view, not a layout group. If the XML turns this id into a
        // container, this cast throws ClassCastException.
        val micLayout = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_layout_right_arrow
        val micLayoutRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_layout_switch_layout
        val micLayoutSwitchLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_layout_switch_title
        val micLayoutSwitchTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_mode_desc
        val micModeDesc = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_mode_dot
        val micModeDot = ViewFinder.findChildViewById(id, view) as DotView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_mode_right_arrow
        val micModeRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_mode_switch_layout
        val micModeSwitchLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.mic_mode_title
        val micModeTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.music_entrance
        val musicEntrance = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.music_entrance_icon
        val musicEntranceIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.music_entrance_text
        val musicEntranceText = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.room_admin_item
        val roomAdminItem = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.room_cover
        // room_cover must be a NetworkImageView or a subclass of it, so a plain ImageView at this
        // id throws here.
        val roomCover = ViewFinder.findChildViewById(id, view) as NetworkImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.room_cover_camera_ic
        val roomCoverCameraIc = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.room_cover_layout
        val roomCoverLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.room_name_layout
        // For included layouts the lookup result stays an untyped View and goes to the nested
        // binding's bind, which reads the include's own children from that view.
        val roomNameLayoutView = ViewFinder.findChildViewById(id, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val roomNameLayout = TitleContentBinding.bind(roomNameLayoutView)
        id = R.id.room_notice_layout
        val roomNoticeLayoutView = ViewFinder.findChildViewById(id, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // The notice row goes through the same TitleContentBinding.bind as the name row, so both
        // rows expose the same binding type to the fragment.
        val roomNoticeLayout = TitleContentBinding.bind(roomNoticeLayoutView)
        id = R.id.room_setting_title
        val roomSettingTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.super_mic_right_arrow
        val superMicRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.super_mic_switch_layout
        val superMicSwitchLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.super_mic_switch_title
        val superMicSwitchTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.support_new_room_layout
        // This include goes through no bind method. Its two children are found directly below and
        // wrapped by hand.
        val supportNewRoomLayoutView = ViewFinder.findChildViewById(id, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // This search starts at supportNewRoomLayoutView, not the top view, so the title and
        // switch ids only need to be unique inside that include. The id variable is not updated
        // here; the message reads R.id literals directly.
        val newRaldeRexTitleTv = ViewFinder.findChildViewById(R.id.new_room_support_title_tv, supportNewRoomLayoutView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(supportNewRoomLayoutView.resources.getResourceName(R.id.new_room_support_title_tv)))
        val switchBtn = ViewFinder.findChildViewById(R.id.switch_btn, supportNewRoomLayoutView) as SwitchButton? ?: throw NullPointerException("Missing required view with ID: ".plus(supportNewRoomLayoutView.resources.getResourceName(R.id.switch_btn)))
        // The include root is cast to ConstraintLayout, so any other root class in that include
        // throws ClassCastException. The arguments go in the order title, root, switch.
        val supportNewRoomLayout = SwitchTextBinding(newRaldeRexTitleTv, supportNewRoomLayoutView as androidx.constraintlayout.widget.ConstraintLayout,switchBtn)
        // The root cast runs only after all the lookups above succeed, so a root of the wrong type
        // shows up as a ClassCastException only once every earlier id has been found.
        val scrollForm = view as MaxHeightScrollView
        id = R.id.theme_item
        val themeItem = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.tv_admin
        val tvAdmin = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.tv_lock
        val tvLock = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.welcome_msg_dot
        val welcomeMsgDot = ViewFinder.findChildViewById(id, view) as DotView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.welcome_msg_layout
        val welcomeMsgLayout = ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.welcome_msg_right_arrow
        val welcomeMsgRightArrow = ViewFinder.findChildViewById(id, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = R.id.welcome_msg_title
        // This is the last lookup. Reaching the return below means every listed id was found with
        // a compatible class.
        val welcomeMsgTitle = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Arguments are positional and follow the binding's constructor order. The root scroll
        // view is passed twice: first as the binding root, and again in the slot after
        // supportNewRoomLayout.
        return FragmentRoomSettingBinding(
            scrollForm,
            chatSwitchLayout,
            effectSwitchLayout,
            ivLock,
            line1,
            lockRoomItem,
            micLayout,
            micLayoutSwitchLayout,
            micModeDesc,
            musicEntrance,
            roomAdminItem,
            roomCover,
            roomCoverLayout,
            roomNameLayout,
            roomNoticeLayout,
            superMicSwitchLayout,
            supportNewRoomLayout,
            scrollForm,
            themeItem,
            tvLock,
            welcomeMsgDot,
            welcomeMsgLayout
        )
    }
}
