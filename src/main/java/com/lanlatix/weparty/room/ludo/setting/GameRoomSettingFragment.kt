/*
 * Builds the settings panel of a ludo game room. The panel shows or hides the lock, admin, chat
 * and bottom-bar items by the member's role, and switches the lock item between lock and unlock.
 * initViews picks the role layout once and wires the clicks, loadData fills in the starting room,
 * sound and vibration states, and observeViewModel keeps the lock item and role layout in step
 * with later room-info and role changes. Several actions close the enclosing dialog through a view
 * model shared with the parent fragment. The sound state drives both the sound icon and the
 * background music in the app sound engine.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import click.ClickListener
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.level.LevelManager
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.databinding.FragmentGameRoomSettingBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import common.OpResult
import app.common.base.lazyNone as fastLazy
import ludo.LudoViewModel
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class GameRoomSettingFragment : BaseFragment(R.layout.fragment_game_room_setting) {

    /**
     * The binding is only usable while the view exists, so every show/role method must run after
     * the view is created.
     */
    private val binding: FragmentGameRoomSettingBinding by viewBindings(FragmentGameRoomSettingBinding::bind)

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomMemberViewModelFactory() }
    private val chatMessageViewModel: ChatMessageViewModel by viewModels { RoomMemberViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomMemberViewModelFactory() }
    /**
     * This is nullable. Every use guards it with a safe call or returns early, and when it is
     * null, sound and vibration are shown as off.
     */
    private val ludoViewModel: LudoViewModel? by fastLazy {
        LudoManager.provideViewModel(requireActivity())
    }
    /**
     * This is scoped to the parent fragment, so dismiss() reaches the same instance the parent
     * observes. It is null when there is no parent fragment, and then every dismiss call is
     * skipped.
     */
    private val dialogViewModel: RoomDetailInfoViewModel? by fastLazy {
        parentFragment?.let {
            ViewModelProvider(it)[RoomDetailInfoViewModel::class.java]
        }
    }

    /**
     * When opening, the track is started fresh only if the engine reports it is not playing;
     * otherwise resume is called on it. Closing always stops the track.
     */
    private fun handleMusicPlay(isOpen: Boolean) {
        if (isOpen) {
            val isLudoMusicStopped = !App.instance.soundEngine().isPlaying(LudoSound.BACKGROUND_MUSIC.soundName)
            if (isLudoMusicStopped) {
                App.instance.soundEngine().play(LudoSound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
            } else {
                App.instance.soundEngine().resume(LudoSound.BACKGROUND_MUSIC.soundName)
            }
        } else {
            App.instance.soundEngine().stop(LudoSound.BACKGROUND_MUSIC.soundName)
        }
    }

    /**
     * Each role method sets all four views, so switching between any two roles leaves no stale
     * visibility. Admin gets only the bottom bar, audience gets nothing and owner gets everything.
     */
    private fun roleToAdmin() {
        binding.lockItem.hide()
        binding.addAdminItem.hide()
        binding.chatItem.hide()
        binding.bottomOpCl.show()
    }

    private fun roleToAudience() {
        binding.lockItem.hide()
        binding.addAdminItem.hide()
        binding.chatItem.hide()
        binding.bottomOpCl.hide()
    }

    private fun roleToOwner() {
        binding.lockItem.show()
        binding.addAdminItem.show()
        binding.chatItem.show()
        binding.bottomOpCl.show()
    }

    /**
     * A null room info leaves the lock item as it is.
     */
    private fun showRoomInfo(roomInfo: WPRoomInfo?) {
        roomInfo?.let {
            updateLockRoomItem(it.setPassword)
        }
    }

    /**
     * The dialog comes from the router by path, and nothing is shown if the router returns null.
     * It is shown on the activity's fragment manager rather than this fragment's child manager.
     * false means set a new password and true means change it, passed under the extra key.
     */
    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        val activity = activity ?: return
        (Router.getService("/room/set_room_password") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putBoolean("extra_is_change_password", isChangePassword)
            }
        }?.let {
            it.show(activity.supportFragmentManager)
        }
    }

    private fun showSoundOpen(isOpen: Boolean) {
        binding.soundIcon.setImageResource(if (isOpen) R.drawable.room_game_sound_open_ic else R.drawable.room_game_sound_close_ic)
        binding.soundText.text = ResourceUtils.getString(if (isOpen) R.string.room_game_sound_on else R.string.room_game_sound_off)
    }

    /**
     * This is reached only when the room already has a password. Change password also closes the
     * parent dialog, while unlock leaves it open.
     */
    private fun showUnlockMenu() {
        val dialog = CommonTextActionDialog.Builder()
            .addAction(R.id.id_room_change_password, R.string.room_change_password)
            .addAction(R.id.id_room_unlock, R.string.room_unlock)
            .setListener(object : CommonTextActionDialog.OnActionClickListener {
                override fun onAction(id: Int) {
                    when (id) {
                        R.id.id_room_unlock -> {
                            unlockRoom()
                        }
                        R.id.id_room_change_password -> {
                            showSetRoomPasswordDialog(true)
                            dialogViewModel?.dismiss()
                        }
                    }
                }
            })
            .build()
        dialog.show(childFragmentManager, "UnlockMenuDialog")
    }

    private fun showVibrationOpen(isOpen: Boolean) {
        binding.shockIcon.setImageResource(if (isOpen) R.drawable.room_game_shock_open_ic else R.drawable.room_game_shock_close_ic)
        binding.shockText.text = ResourceUtils.getString(if (isOpen) R.string.room_game_shock_on else R.string.room_game_shock_off)
    }

    /**
     * The observer is tied to the view lifecycle. Every result goes to ToastUtils, and on Success
     * the item flips back to its lock state and the activity shows the unlocked toast. Nothing
     * happens if the host is not a BaseActivity.
     */
    private fun unlockRoom() {
        attrViewModel.unlockResultLiveData().observe(viewLifecycleOwner) {
            val activity = activity as? BaseActivity ?: return@observe
            ToastUtils.handleResult(it)
            if (it is OpResult.Success) {
                updateLockRoomItem(false)

                activity.showResultToast(R.drawable.room_unlock_result_ic, R.string.room_unlocked)
            }
        }
    }

    /**
     * The label shows the action to take. With a password set it shows unlock, and otherwise it
     * shows lock.
     */
    private fun updateLockRoomItem(setPassword: Boolean) {
        if (setPassword) {
            binding.lockIcon.setImageResource(R.drawable.room_game_unlock_ic)
            binding.lockText.text = ResourceUtils.getString(R.string.room_unlock)
        } else {
            binding.lockIcon.setImageResource(R.drawable.room_game_lock_ic)
            binding.lockText.text = ResourceUtils.getString(R.string.room_lock)
        }
    }

    /**
     * Roles are checked in the order owner, admin, audience. If none match, the views keep their
     * layout defaults.
     */
    override fun initViews() {
        super.initViews()
        if (memberViewModel.isOwner()) {
            roleToOwner()
        } else if (memberViewModel.isAdmin()) {
            roleToAdmin()
        } else if (memberViewModel.isAudience()) {
            roleToAudience()
        }

        binding.apply {
            lockItem.setOnClickListener(ClickListener {
                // A null room info counts as no password, so the set-password dialog opens and the
                // parent dialog closes.
                if (attrViewModel.currentRoomInfo()?.setPassword == true) {
                    showUnlockMenu()
                } else {
                    showSetRoomPasswordDialog()
                    dialogViewModel?.dismiss()
                }
            })
            addAdminItem.setOnClickListener(ClickListener {
                val activity = activity ?: return@ClickListener

                GameRoomAdminListFragment().show(activity.supportFragmentManager)
                dialogViewModel?.dismiss()
            })
            chatItem.setOnClickListener(ClickListener {

                // Members at a limited level get no response to this tap.
                if (LevelManager.isLimited()) return@ClickListener

                GameRoomChatSwitchFragment().show(childFragmentManager)
            })

            soundIcon.setOnClickListener(ClickListener {
                val ludoViewModel = ludoViewModel ?: return@ClickListener
                // Each tap subscribes to the sound state, and every emission updates both the
                // music playback and the icon.
                ludoViewModel.soundStateLiveData()?.observe(viewLifecycleOwner) {
                    handleMusicPlay(it)
                    showSoundOpen(it)
                }
            })

            shockIcon.setOnClickListener(ClickListener {
                val ludoViewModel = ludoViewModel ?: return@ClickListener
                // Vibration has no side effect here; only the icon and text follow the emitted
                // state.
                ludoViewModel.vibrationStateLiveData()?.observe(viewLifecycleOwner) {
                    showVibrationOpen(it)
                }
            })
        }
    }

    /**
     * The starting states are read directly instead of waiting for LiveData, so the panel is
     * filled before any emission arrives.
     */
    override fun loadData() {
        super.loadData()
        chatMessageViewModel.loadHistory()
        attrViewModel.currentRoomInfo()?.let {
            showRoomInfo(it)
        }
        showSoundOpen(ludoViewModel?.isSoundOpen() ?: false)
        showVibrationOpen(ludoViewModel?.isVibrationOpen() ?: false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // This re-runs the lock-item update whenever room info changes, for example after a
        // password is set elsewhere.
        attrViewModel.roomInfoLiveData().observe(viewLifecycleOwner) {
            showRoomInfo(it)
        }

        // The pair is read as (previous role, new role). Owner and admin always get their layout
        // applied again.
        memberViewModel.roleChangeLiveData().observe(viewLifecycleOwner) {
            when (it.second) {
                MemberRoomRole.OWNER -> {
                    roleToOwner()
                }
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    // Only a demoted admin needs the admin controls hidden again
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }
                else -> {}
            }
        }
    }
}
