/*
 * On click, gets the /couple_showcase service as a BaseDialogFragment. It passes the couple level,
 * the couple uid and the row's uid as arguments, then shows the dialog on the host
 * FragmentActivity's support fragment manager.
 */
package com.lanlatix.weparty.couple.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import app.ui.visibility.findActivity

class CpShowcaseClickListener(
    private val holder: CoupleListAdapter.CoupleViewHolder,
    private val cpInfo: CoupleUserInfo,
    private val item: CoupleData
) : View.OnClickListener {

    override fun onClick(v: View) {
        (holder.binding.root.findActivity() as? FragmentActivity)?.let {
            (Router.getService("/couple_showcase") as BaseDialogFragment?)?.let { fragment ->
                fragment.arguments = Bundle().apply {
                    putInt("extra_cp_level", cpInfo.level)
                    putLong("extra_cp_uid", cpInfo.uid)
                    putLong("extra_uid", item.uid)
                }
                fragment.show(it.supportFragmentManager)
            }
        }
    }
}
