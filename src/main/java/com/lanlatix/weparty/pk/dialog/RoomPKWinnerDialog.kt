/*
 * Shows a centered, dimmed, full-width dialog for a room PK result. Router.inject in onCreate
 * fills notify from the fragment arguments, and a five-second auto-dismiss is scheduled;
 * onDestroyView cancels it. loadData reads notify's mvp and winningTeam ids. It observes one
 * profile load for the MVP's avatar and name, and one for the whole team, which becomes a member
 * list with the MVP flagged.
 */
package com.lanlatix.weparty.pk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.pk.data.RoomPKResultNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.databinding.DialogPkWinnerBinding
import app.common.base.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.lazyNone
import team.TeamMemberItem

class RoomPKWinnerDialog : BaseDialogFragment(R.layout.dialog_pk_winner) {

  /**
   * Set from the arguments by Router.inject in onCreate; if it is still null, loadData binds
   * nothing.
   */
  var notify: RoomPKResultNotify? = null

  private val binding by viewBinding(DialogPkWinnerBinding::bind)
  private val profileViewModel by lazyNone { ProfileModule.observeUserAlias(this) }

  override fun getCanceledOnTouchOutside(): Boolean = false

  override fun initViews() {
    super.initViews()
    binding.btnClose.setOnClickListener { dismiss() }
  }

  override fun loadData() {
    super.loadData()
    val notify = this.notify ?: return
    profileViewModel?.loadUserStatus(notify.mvp)?.observe(viewLifecycleOwner) { result ->
      val user = (result as? Result2.Success<UserInfo>)?.data
      binding.ivMvpAvatar.setImageUrl(user?.url)
      binding.tvMvpName.text = user?.name
    }
    profileViewModel?.run {
      val team = notify.winningTeam
      // The ids are passed as a set, so duplicates collapse; a null team sends an empty set.
      updateSelection(team?.toSet().orEmpty(), null).observe(viewLifecycleOwner) { result ->
        when (result) {
          is Result2.Success -> {
            val map = result.data
            val items = arrayListOf<TeamMemberItem>()
            // Walks the original list, so member order follows winningTeam, and ids missing from
            // the map are dropped. For example, team [a, b] with only a in the map gives one item,
            // flagged when a equals mvp.
            notify.winningTeam?.forEach {
              val info = map[it]
              if (info != null) {
                items.add(TeamMemberItem(info, it == notify.mvp))
              }
            }
            binding.rvWinnerTeam.setMemberList(items)
          }
          is Result2.Failed -> {}
        }
      }
    }
  }

  // Closes the dialog on its own a few seconds after it is created.
  private val dismissRunnable = Runnable { dismiss() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
    // The delay is 5000 ms from creation, not from when the dialog is shown.
    postToUiThreadDelayed(dismissRunnable,5000)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels the pending dismiss once the view is gone, so the runnable does not call dismiss
    // afterwards.
    removeFromUiThread(dismissRunnable)
  }

  override fun resetWindowAttributes(window: Window) {
    super.resetWindowAttributes(window)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.attributes = window.attributes.apply {
      gravity = Gravity.CENTER
      dimAmount = 0.7f
    }
  }
}
