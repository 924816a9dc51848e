/*
 * Shows the ludo matching screen for the game that is current when the fragment is created.
 * `onCreate` reads that game info, and `initViews` renders the title, fee, margins and buttons
 * from it. `observeViewModel` replaces the info and re-renders when a Matching-status update with
 * a different `createTime` arrives. The creator gets back and start buttons; everyone else gets a
 * close-room icon. Exiting works differently for the creator, a non-creator room owner and other
 * members.
 */
package com.lanlatix.weparty.room.ludo.match

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import base.RoomJoinResult
import app.common.base.lazyNone as fastLazy
import resource.res2String
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.game.GameButton
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.network.data.ServerCode
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.R
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomMemberViewModelFactory
import databinding.FragmentLudoMatchingBinding
import listener.ClickListener
import ludo.LudoViewModel
import room.RoomLeaveListener
import toast.showError
import toast.showFailToast
import util.dp
import app.ui.visibility.hide
import app.ui.visibility.show

class LudoMatchingFragment : BaseFragment(com.lanlatix.weparty.room.R.layout.fragment_ludo_matching) {

    companion object {
        const val TAG = "LudoMatchingFragment"
    }

    private val binding: FragmentLudoMatchingBinding by viewBinding(FragmentLudoMatchingBinding::bind)

    /**
     * Set in onCreate and replaced only by Matching updates with a new createTime; while it is
     * null, the title is left unset and no mic seat component is built.
     */
    private var gameInfo: LudoGameInfo? = null

    private var micSeatComp: MatchingMicSeatComp? = null

    /**
     * Every use goes through `?.`, so all leave, start and cancel actions do nothing when this is
     * null; the first access needs the fragment attached because of requireActivity.
     */
    private val ludoViewModel: LudoViewModel? by fastLazy {
        LudoManager.viewModelFor(requireActivity())
    }
    private val memberViewModel: RoomMemberViewModel by viewModels(
        factoryProducer = { RoomMemberViewModelFactory() }
    )

    /**
     * For example, Classical with 4 players gives the classic text, a space, then the 4p text; an
     * unknown mode or player count gives an empty part, leaving a stray space.
     */
    private fun getGameTitle(info: LudoGameInfo): String {
        // 游戏模式           Classical - 经典模式      Quick    快速模式
        // 游戏人数
        val gameMode = info.gameMode
        val gameModeTxt = when (gameMode) {
            LudoGameMode.Classical.mode -> R.string.common_classic.res2String()
            LudoGameMode.Quick.mode -> R.string.common_quick.res2String()
            else -> ""
        }

        val peopleCount = when (info.maxPlayerCount) {
            2 -> R.string.common_2p.res2String()
            4 -> R.string.common_4p.res2String()
            else -> ""
        }
        return "$gameModeTxt $peopleCount"
    }

    private fun initTitle() {
        val gameInfo = gameInfo ?: return
        binding.gameTitle.text = getGameTitle(gameInfo)
        binding.gameFee.text = gameInfo.gameFee.toString()
    }

    /**
     * The creator only leaves the game and stays in the room; a non-creator room owner leaves the
     * game and then the room; other members leave the room directly.
     */
    private fun onExitClick() {
        val amIGameCreator = gameInfo?.amIGameCreator() ?: false
        if (amIGameCreator) {
            showLoading()
            // The trailing `?: dismissLoading()` hides the spinner at once when there is no view
            // model or no result to observe.
            ludoViewModel?.leaveGame()?.observe(viewLifecycleOwner) {
                dismissLoading()
                it.showError()
            } ?: dismissLoading()
        } else {
            // Not the game creator but owns the room, so the game has to be left before the room.
            if (memberViewModel.isRoomOwner()) {
                showLoading()
                ludoViewModel?.leaveGame()?.observe(viewLifecycleOwner) { result ->
                    dismissLoading()
                    when (result) {
                        is RoomJoinResult.Success -> {
                            (activity as? RoomLeaveListener)?.leaveRoom(LeaveRoomReason.INITIATIVE)
                        }

                        is RoomJoinResult.ApiResultFailure -> {
                            // 房主退出
                            if (result.error.serverCode != ServerCode.CANNOT_CLOSE_GAME_CREATOR_IN_ROOM.code) {
                                // Any failure code except CANNOT_CLOSE_GAME_CREATOR_IN_ROOM is
                                // shown; in every failure case the room is still left afterwards.
                                result.showError()
                            }
                            (activity as? RoomLeaveListener)?.leaveRoom(LeaveRoomReason.INITIATIVE)
                        }
                    }
                } ?: dismissLoading()
            } else {
                (activity as? RoomLeaveListener)?.leaveRoom(LeaveRoomReason.INITIATIVE)
            }
        }
    }

    private fun onStartClick() {
        // Success needs no handling here; only API failures are reported, as a toast.
        ludoViewModel?.startGame()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RoomJoinResult.Success -> {
                    // do nothing
                }
                is RoomJoinResult.ApiResultFailure -> {
                    result.showFailToast()
                }
            }
        }
    }

    private fun updateUI() {
        initTitle()

        binding.titleCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Two-player games use a 70dp title margin and a 12dp seat margin; all other counts
            // use 20dp and 0.
            topMargin = if (gameInfo?.maxPlayerCount == 2) {
                70.dp.toInt()
            } else {
                20.dp.toInt()
            }
        }
        binding.matchingMicSeatCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = if (gameInfo?.maxPlayerCount == 2) {
                12.dp.toInt()
            } else {
                0
            }
        }
        if (gameInfo?.amIGameCreator() == true) {
            binding.backBtn.show()
            // The creator's start button is Big; for others it is set to Large while hidden.
            binding.startBtn.setButtonSize(GameButton.GameButtonSize.Big)
            binding.startBtn.show()
            binding.closeBtn.setImageResource(R.drawable.common_game_exit_ic)
        } else {
            binding.backBtn.hide()
            binding.startBtn.hide()
            binding.startBtn.setButtonSize(GameButton.GameButtonSize.Large)
            binding.closeBtn.setImageResource(R.drawable.common_game_close_room_ic)
        }
    }

    override fun initViews() {
        super.initViews()
        // Renders with the info read in onCreate, before any view model update.
        updateUI()

        binding.closeBtn.setOnClickListener(ClickListener {
            onExitClick()
        })
        binding.backBtn.setOnClickListener(ClickListener {
            // Cancelling needs the game info, so the tap is ignored while it is null.
            gameInfo?.let { info ->
                ludoViewModel?.cancelMatch(info)
            }
        })
        binding.startBtn.setOnClickListener(ClickListener {
            onStartClick()
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        ludoViewModel?.gameInfoLive()?.observeEvent(viewLifecycleOwner) {
            // A null value or any status other than Matching is ignored.
            if (it?.gameStatus == LudoGameStatus.Matching) {
                // createTime identifies the game, so a repeated emission of the same game does not
                // re-render.
                if (gameInfo?.createTime == it.createTime) {
                    // 相同的信息，不更新
                } else {
                    gameInfo = it
                    updateUI()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The component is built only if info existed by now; it gets the info as it is at this
        // point, and a later first update does not build one.
        gameInfo?.let {
            micSeatComp = MatchingMicSeatComp(this, binding, it).also { comp ->
                comp.start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so initViews and onActivityCreated both see this value.
        gameInfo = LudoManager.currentGameInfo()
    }
}
