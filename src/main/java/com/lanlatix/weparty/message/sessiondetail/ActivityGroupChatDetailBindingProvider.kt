/*
 * Inflates the group chat detail layout with no parent and binds its child views by ID into an
 * ActivityGroupChatDetailBinding, acting as an on-demand ViewBinding supplier. Each required view
 * is looked up in a fixed order. The first missing view stops the lookup and raises a
 * NullPointerException naming that view's resource.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanlatix.weparty.message.R
import databinding.ActivityGroupChatDetailBinding

class ActivityGroupChatDetailBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {
    override operator fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // A null parent with attachToRoot false gives a detached root, so each invocation builds a
        // new view tree that is not added to any window here.
        val view = layoutInflater.inflate(R.layout.activity_group_chat_detail, null, false)
        // id of the view that is looked up; reported when it is missing
        var id = R.id.announcement_content
        // The run block serves as an early exit: any failed lookup jumps past it with return@run,
        // leaving id set to the view that was not found.
        run {
            val announcementContent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.announcement_layout
            val announcementLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.back_iv
            val backIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.bottom_layout
            // Views like this one are only checked for presence and never passed to the binding,
            // so a layout lacking them still fails here.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.btn_keyboard
            val btnKeyboard = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.btn_send
            val btnSend = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.et_msg
            val etMsg = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.fv_bottom
            val fvBottom = ViewBindings.findChildViewById<FragmentContainerView>(view, id) ?: return@run
            id = R.id.iv_arrow
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_task
            val ivTask = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_trumpet
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.media_input_iv
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.member_num_tv
            val memberNumTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.more_iv
            val moreIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.rv_message_list
            val rvMessageList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.title_tv
            val titleTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.top_bar_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            // Because run is inline, this return leaves invoke itself. The root is cast to
            // ConstraintLayout, which throws ClassCastException if the layout's root is another
            // type.
            return ActivityGroupChatDetailBinding(
                view as ConstraintLayout,
                announcementContent,
                announcementLayout,
                backIv,
                btnKeyboard,
                btnSend,
                etMsg,
                fvBottom,
                ivTask,
                memberNumTv,
                moreIv,
                rvMessageList,
                titleTv
            )
        }
        // Reached only after a missing view. For example, if et_msg is absent, id still holds
        // R.id.et_msg and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
