/*
 * Inflates the chat detail layout and builds an ActivityChatDetailBinding from it, handed back as
 * a LayoutBinding when an instance is invoked as a function. Nineteen child ids are passed to
 * BindingViews.findChildView one after another. Each lookup runs only when the one before it
 * returned non-null, so the first null result ends the chain. The id variable always holds the
 * latest lookup, which lets the single throw at the end name the view that was absent. Nothing is
 * cached, so every call inflates a fresh view tree.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import bindingutil.BindingViews
import bindingutil.LayoutBinding
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.profile.view.UserOnlineStatusView
import databinding.ActivityChatDetailBinding

/**
 * Implements a no-argument function type, so an instance can be passed wherever a function
 * returning a LayoutBinding is expected. Only the activity's layout inflater is used.
 */
class ChatDetailBindingInflater(private val activity: AppCompatActivity) : (() -> LayoutBinding) {
    /**
     * Returns only when all nineteen lookups are non-null; otherwise it throws, so a caller never
     * gets a binding with a missing field.
     */
    override fun invoke(): LayoutBinding {
        val layoutInflater = activity.layoutInflater
        // The layout is inflated with a null parent and attachToRoot false, so the root is not
        // attached here. The root's XML layout params are not resolved against any parent at this
        // point.
        val view = layoutInflater.inflate(R.layout.activity_chat_detail, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.back_iv
        // Each result is cast to a nullable type. A null result passes through the cast and
        // reaches the missing-view check. A view of the wrong class throws ClassCastException
        // instead of producing the missing-view error.
        val backIv = BindingViews.findChildView(id, view) as AppCompatImageView?
        if (backIv != null) {
            id = R.id.bottom_layout
            val bottomLayout = BindingViews.findChildView(id, view) as LinearLayout?
            if (bottomLayout != null) {
                id = R.id.btn_follow
                val btnFollow = BindingViews.findChildView(id, view) as LinearLayout?
                if (btnFollow != null) {
                    id = R.id.btn_keyboard
                    val btnKeyboard = BindingViews.findChildView(id, view) as AppCompatImageView?
                    if (btnKeyboard != null) {
                        id = R.id.btn_send
                        val btnSend = BindingViews.findChildView(id, view) as AppCompatTextView?
                        if (btnSend != null) {
                            id = R.id.cl_title
                            // The title container must be present, but it is only tested for null
                            // and never stored. The binding has no field for it.
                            if (BindingViews.findChildView(id, view) as ConstraintLayout? != null) {
                                id = R.id.et_msg
                                val etMsg = BindingViews.findChildView(id, view) as EditText?
                                if (etMsg != null) {
                                    id = R.id.fv_bottom
                                    val fvBottom = BindingViews.findChildView(id, view) as FragmentContainerView?
                                    if (fvBottom != null) {
                                        id = R.id.iv_bg
                                        val ivBg = BindingViews.findChildView(id, view) as AppCompatImageView?
                                        if (ivBg != null) {
                                            id = R.id.iv_follow
                                            val ivFollow = BindingViews.findChildView(id, view) as ImageView?
                                            if (ivFollow != null) {
                                                id = R.id.iv_nation
                                                val ivNation = BindingViews.findChildView(id, view) as NetworkImageView?
                                                if (ivNation != null) {
                                                    id = R.id.media_input_iv
                                                    val mediaInputIv = BindingViews.findChildView(id, view) as AppCompatImageView?
                                                    if (mediaInputIv != null) {
                                                        id = R.id.more_iv
                                                        val moreIv = BindingViews.findChildView(id, view) as AppCompatImageView?
                                                        if (moreIv != null) {
                                                            id = R.id.online_status
                                                            val onlineStatus = BindingViews.findChildView(id, view) as UserOnlineStatusView?
                                                            if (onlineStatus != null) {
                                                                id = R.id.rv_message_list
                                                                val rvMessageList = BindingViews.findChildView(id, view) as RecyclerView?
                                                                if (rvMessageList != null) {
                                                                    id = R.id.title_tv
                                                                    val titleTv = BindingViews.findChildView(id, view) as UserNameTextView?
                                                                    if (titleTv != null) {
                                                                        id = R.id.top_bar_layout
                                                                        // Like cl_title, the top bar must be present, but it
                                                                        // is not passed into the binding.
                                                                        if (BindingViews.findChildView(id, view) as ConstraintLayout? != null) {
                                                                            id = R.id.tv_follow
                                                                            val tvFollow = BindingViews.findChildView(id, view) as AppCompatTextView?
                                                                            if (tvFollow != null) {
                                                                                id = R.id.v_message_bg
                                                                                // Declared as a plain View with no cast, so a view
                                                                                // of any class with this id is accepted.
                                                                                val vMessageBg: View? = BindingViews.findChildView(id, view)
                                                                                if (vMessageBg != null) {
                                                                                    // The root is cast to ConstraintLayout only after
                                                                                    // every child has been found, so a different root
                                                                                    // class throws ClassCastException here. The
                                                                                    // arguments are positional and must follow the
                                                                                    // binding constructor's parameter order. The two
                                                                                    // containers checked above are left out.
                                                                                    return ActivityChatDetailBinding(
                                                                                        view as ConstraintLayout,
                                                                                        backIv, bottomLayout, btnFollow, btnKeyboard, btnSend,
                                                                                        etMsg, fvBottom, ivBg, ivFollow, ivNation, mediaInputIv,
                                                                                        moreIv, onlineStatus, rvMessageList, titleTv, tvFollow,
                                                                                        vMessageBg
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and id still holds that lookup's
        // id. For example, if btn_send is absent, the chain stops after btn_keyboard succeeds and
        // the message carries btn_send's full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
