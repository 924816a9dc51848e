/*
 * Full-height bottom dialog that shows one PK screen at a time in fl_content. It opens on setup;
 * the record and rules buttons swap in history or rules, and back returns to setup. Each switch
 * toggles between the main and secondary title bars and replaces the child with a fragment looked
 * up from the router by path. roomId must be set before a child is built, because it is copied
 * into the setup and history arguments.
 */
package com.lanlatix.weparty.pk.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.databinding.DialogRoomPkBinding
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory

class RoomPKDialog : BottomDialogFragment(R.layout.dialog_room_pk) {

    /**
     * A null value is passed to child screens as 0.
     */
    var roomId: Long? = null

    private val binding by viewBinding(DialogRoomPkBinding::bind)

    private val pkViewModel: PKViewModel by viewModels {
        PKViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog's injector copies extra_room_id from the arguments into roomId, accepting a
        // long or a numeric string.
        Router.inject(this)
    }

    private fun changeToHistoryFragment() {
        binding.clMainTitle.visibility = View.GONE
        binding.clOtherTitle.visibility = View.VISIBLE
        binding.tvTitle.text = getString(R.string.pk_history)
        // If the lookup gives null, the title bar still switches but the previous child stays on
        // screen.
        val fragment = Router.getService("/pk/room_pk_history") as BaseFragment?
        if (fragment != null) {
            val bundle =  Bundle()
            // A missing id becomes 0; for example, roomId null gives extra_room_id = 0.
            bundle.putLong("extra_room_id",roomId ?: 0L)
            fragment.arguments = bundle
            // allowStateLoss lets the swap commit even after the dialog's state has been saved.
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fl_content, fragment, "RoomPKHistoryFragment")
            }
        }
    }

    private fun changeToRulesFragment() {
        binding.clMainTitle.visibility = View.GONE
        binding.clOtherTitle.visibility = View.VISIBLE
        binding.tvTitle.text = getString(R.string.pk_rules)
        // Rules gets no arguments, so it does not depend on roomId.
        val fragment = Router.getService("/pk/room_pk_rules") as BaseFragment?
        if (fragment != null) {
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fl_content, fragment, "RoomPKRulesFragment")
            }
        }
    }

    private fun changeToSetUpFragment() {
        binding.clMainTitle.visibility = View.VISIBLE
        binding.clOtherTitle.visibility = View.GONE
        val fragment = Router.getService("/pk/room_pk_setup") as BaseFragment?
        if (fragment != null) {
            val bundle =  Bundle()
            bundle.putLong("extra_room_id", roomId ?: 0L)
            fragment.arguments = bundle
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fl_content, fragment,"RoomPKSetupFragment")
            }
        }
    }

    override fun getHeight(): Int {
        // The sheet fills the window, so the space view inside it serves as the tap-to-dismiss
        // area.
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        super.initViews()
        changeToSetUpFragment()
        binding.space.setOnClickListener { dismiss() }
        binding.btnRecord.setOnClickListener { changeToHistoryFragment() }
        binding.btnRules.setOnClickListener { changeToRulesFragment() }
        binding.btnBack.setOnClickListener { changeToSetUpFragment() }
    }

}
