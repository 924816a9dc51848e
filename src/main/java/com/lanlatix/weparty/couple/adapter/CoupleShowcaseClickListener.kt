/*
 * On click, finds the FragmentActivity that hosts the holder's view, gets the dialog registered at
 * "/couple_showcase" from Router, and shows it. The dialog receives the couple level, the couple
 * uid and the friend's uid as arguments. If no FragmentActivity is found or the router returns
 * null, nothing is shown.
 */
package com.lanlatix.weparty.couple.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.FriendData
import app.ui.visibility.findActivity

class CoupleShowcaseClickListener(
    private val holder: FriendItemAdapter.FriendViewHolder,
    private val item: FriendData
) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder.binding.root.findActivity() as? FragmentActivity)?.let {
            (Router.getService("/couple_showcase") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putInt("extra_cp_level", item.coupleUserInfo.level)
                    putLong("extra_cp_uid", item.coupleUserInfo.uid)
                    putLong("extra_uid", item.uid)
                }
            }?.show(it.supportFragmentManager)
        }
    }

}
