/*
 * Shows a small image badge next to a mic seat's avatar, chosen by the seat's BriroNixStatus. An
 * UnWish status shows the unset icon only on the local user's own seat, while Wished shows the
 * uncompleted icon on any seat. Any other status, including null, hides the badge. Tapping a shown
 * badge asks the Router for the dialog fragment registered under "/operation/gift_wish", hands it
 * the seat uid as "extra_uid" and shows it on the top activity.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers

class BriroNixDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_gift_wish_decor, dynamicLayers), BriroNixListener {
    override fun setBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        when (status) {
            // UnWish is shown only when the seat belongs to the logged-in user; on any other seat
            // the badge is hidden.
            BriroNixStatus.UnWish -> if (uid == ProfileModule.getSelfUid()) {
                show()
                withView { it.setImageResource(R.drawable.room_gift_wish_unset_ic) }
                withView {
                    // Each status update replaces the click listener, so the listener always opens
                    // the dialog for the uid of the latest call.
                    it.setOnClickListener {
                        // If the top activity is missing or is not a FragmentActivity, the tap
                        // does nothing.
                        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return@setOnClickListener
                        val fragmentManager = activity.supportFragmentManager
                        val tag = "/operation/gift_wish"
                        // If no service is registered under this tag, the tap does nothing.
                        val fragment = Router.getService(tag) as BaseDialogFragment? ?: return@setOnClickListener
                        val bundle = Bundle()
                        bundle.putLong("extra_uid", uid)
                        fragment.arguments = bundle
                        fragment.show(fragmentManager, "BriroNixDialog")
                    }
                }
            } else hide()

            // Unlike UnWish, Wished is shown on every seat, whoever owns it.
            BriroNixStatus.Wished -> {
                show()
                withView { it.setImageResource(R.drawable.room_gift_wish_uncompleted_ic) }
                withView {
                    it.setOnClickListener {
                        val activity = AppManager.getTopActivity() as? FragmentActivity ?: return@setOnClickListener
                        val fragmentManager = activity.supportFragmentManager
                        val tag = "/operation/gift_wish"
                        val fragment = Router.getService(tag) as BaseDialogFragment? ?: return@setOnClickListener
                        val bundle = Bundle()
                        bundle.putLong("extra_uid", uid)
                        fragment.arguments = bundle
                        fragment.show(fragmentManager, "BriroNixDialog")
                    }
                }
            }

            else -> hide()
        }
    }

    override fun createView(context: Context): AppCompatImageView = AppCompatImageView(context)

    override fun createLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val anchor = R.id.id_mic_seat_avatar_decor
            startToStart = anchor
            topToTop = anchor
            // The badge is placed inside the avatar's top-left corner, shifted right by 63% of the
            // seat size; with a seatSize of 100 px it starts 63 px in.
            marginStart = (seatSize * 0.63f).toInt()
        }
}
