/*
 * Runs a Ludo game room screen on top of the shared room base fragment. It wires three child
 * fragments found by tag, two view components, and a Ludo view model from LudoManager that draws
 * the game into a surface view and a board view. The game status held by LudoManager decides what
 * the game_matching_fl container shows: mode selection, player-count selection, the matching
 * fragment, or nothing once play starts. View model events, such as status changes, clicks made
 * inside the game and dialog show or dismiss requests, are routed to handlers here. Dialogs use
 * their numeric id as the fragment tag, so they can be found and dismissed later. Lifecycle
 * callbacks are forwarded to the view model, and the background music follows the fragment's
 * lifecycle and the channel state.
 */
package com.lanlatix.weparty.room.ludo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.ext.isFragmentValid
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.RoomType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.GameResultDialogData
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.data.NativeToGameOp
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.car.LudoRoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.room.databinding.FragmentLudoRoomBinding
import com.lanlatix.weparty.room.gift.view.LudoRoomGiftComp
import com.lanlatix.weparty.room.ludo.match.LudoMatchingFragment
import com.lanlatix.weparty.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.weparty.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import gamebridge.AudienceCloseGameData
import gamebridge.ClickAvatarOpData
import gamebridge.ClickExitOpData
import gamebridge.ClickHelpOpData
import gamebridge.ClickRestartOpData
import gamebridge.ClickSettingOpData
import gamebridge.DialogData
import gamebridge.GameSeatConfig
import gamebridge.GameStartData
import gamebridge.HostingTipData
import gamebridge.PlayerSpeakingData
import gamebridge.PlaySoundOpData
import gamebridge.UnknownDialogData
import gamebridge.UnknownOpData
import gamebridge.VibrateOpData
import app.common.base.lazyNone as createLazy
import micstate.RoomSpeakingState
import screenutil.getStatusBarHeight
import app.ui.visibility.hide
import app.ui.visibility.show
import webconfig.WebUrlConfig

class LudoRoomFragment : BaseRoomFragment(RoomType.LUDO, R.layout.fragment_ludo_room) {

    private val binding: FragmentLudoRoomBinding by viewBinding(FragmentLudoRoomBinding::bind)

    /**
     * Assigned in initViews from the child fragment manager; reading any of these three before
     * initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var micSeatFragment: LudoMicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    /**
     * Filled in initViews and read only by handleNewIntent, which forwards new intents to each
     * entry.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    /**
     * Holds the components attached in initComponents so handleNewIntent can forward intents to
     * them as well.
     */
    private val compList = mutableListOf<ViewComponent>()

    /**
     * Scoped to this fragment and used only to look up a member's mic index for the member info
     * dialog.
     */
    private val seatViewModel by viewModels<RoomSeatViewModel>()

    /**
     * Taken from LudoManager for the host activity and nullable, so every use goes through a safe
     * call. It is first read in onCreate, after attachment, so requireActivity has an activity.
     */
    private val ludoViewModel by createLazy { LudoManager.getLudoViewModel(requireActivity()) }
    private val memberViewModel by viewModels<RoomMemberViewModel>()
    private val flowViewModel by viewModels<RoomFlowViewModel>()

    /**
     * Same view model type as seatViewModel but scoped to the activity, so this instance is shared
     * with other fragments of that activity. It supplies the speaking events.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>({ requireActivity() })

    /**
     * Each id is also the dialog's fragment tag in string form. These fields are not cleared after
     * dismissal, so a later dismissDialog on a stale id finds no fragment and does nothing.
     */
    private var audienceCloseGameDialogId: Long? = null
    private var hostingTipDialogId: Long? = null
    private var gameResultDialogId: Long? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An invite mic index can arrive with the intent that launched the activity, so it is
        // handled here, before any view exists.
        handleGameInvite(activity?.intent)
    }

    override fun onStart() {
        super.onStart()
        ludoViewModel?.onStart()
    }

    override fun initViews() {
        super.initViews()

        // Pushes the safe area below the status bar. If the fragment has no activity, the margin
        // is left unchanged.
        binding.safeAreaCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            activity?.let { topMargin = getStatusBarHeight(it) }
        }

        // These tags must match the tags the child fragments were added under in this fragment's
        // child manager.
        micSeatFragment = findFragmentByTag("mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        bottomOperateFragment = findFragmentByTag("bottom_operate_fragment")

        fragmentList.add(micSeatFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // The seat config is sized from the matching seat view so the game lays out the same
        // number of seats.
        ludoViewModel?.bindGameViews(binding.surfaceView, binding.boardView, GameSeatConfig(BaseGameMatchingSeatView.getSeatSize()))

        binding.onlineMemberCl.setOnClickListener {
            // Passes true here, while the in-game settings click passes false.
            GameRoomDetailInfoFragment.newInstance(true).show(childFragmentManager)
        }

        // Runs last so that a view created while a game is already creating, matching or running
        // restores the matching panel or starts the game view.
        updateGameStatus()
    }

    override fun initComponents() {
        super.initComponents()
        // attach returns the component, so the stored instance is the attached one.
        compList.add(LudoRoomGiftComp(this).attach())
        compList.add(LudoRoomCarComp(this).attach())
    }

    override fun onRoomMinimize(minimize: (result: Boolean) -> Unit) {
        // Accepts at once with no confirmation; onRoomClose below does the same.
        minimize(true)
    }

    override fun onRoomClose(close: (result: Boolean) -> Unit) {
        close(true)
    }

    override fun handleNewIntent(intent: Intent?) {
        // Skips the forwarding when the fragment is no longer valid, so children are not reached
        // after detachment.
        if (!this.isFragmentValid()) return
        // 调用fragment的onNewIntent回调
        fragmentList.forEach { fragment ->
            fragment.onNewIntent(intent)
        }

        // 调用component的onNewIntent回调
        compList.forEach { viewComponent ->
            viewComponent.onNewIntent(intent)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.memberCountData().observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        // Only the middle value of the room state triple is used. Entering the channel moves the
        // music to the media SDK player, and leaving moves it back to the system player.
        flowViewModel.roomStateData().observe(viewLifecycleOwner) { (_, roomState, _) ->
            when (roomState) {
                RoomState.CHANNEL_IN -> {
                    // 根据场景切换背景音乐的播放端
                    switchBackgroundMusicPlayer(PlayerType.MEDIA_SDK)
                }
                RoomState.CHANNEL_LEAVE -> {
                    // 根据场景切换背景音乐的播放端
                    switchBackgroundMusicPlayer(PlayerType.SYSTEM_MEDIA)
                }
                else -> { }
            }
        }

        // 游戏相关
        ludoViewModel?.let { vm ->
            // 游戏状态事件
            vm.gameStatusEvent().observeEvent(viewLifecycleOwner) {
                // Only Start and End matter here; Creating and Matching reach the UI through
                // gameInfoUpdateEvent and updateGameStatus.
                when (it) {
                    LudoGameStatus.Start -> {
                        onGameStart()
                    }
                    LudoGameStatus.End -> {
                        onGameEnd()
                    }
                    else -> { }
                }
            }

            // Native操作事件
            vm.nativeOpEvent().observeEvent(viewLifecycleOwner) {
                // Vibrate, sound and unknown operations are received but trigger nothing in this
                // fragment.
                when (it) {
                    is ClickAvatarOpData -> {
                        onAvatarClick(it.uid)
                    }
                    is ClickExitOpData -> {
                        onExitClick()
                    }
                    is ClickHelpOpData -> {
                        onHelpClick()
                    }
                    is ClickRestartOpData -> {
                        onRestartClick()
                    }
                    is ClickSettingOpData -> {
                        onSettingClick()
                    }
                    is VibrateOpData, is PlaySoundOpData -> {

                    }
                    is UnknownOpData -> {

                    }
                }
            }

            // Opens mode selection with no preset mode; gameOpenWithModeEvent below passes one.
            vm.gameOpenEvent().observeEvent(viewLifecycleOwner) {
                onLudoGameOpen()
            }

            vm.modeSelectedEvent().observeEvent(viewLifecycleOwner) {
                onLudoGameModeSelected(it)
            }

            vm.gameOpenWithModeEvent().observeEvent(viewLifecycleOwner) {
                onLudoGameOpen(it)
            }

            vm.gameModeInfoEvent().observeEvent(viewLifecycleOwner) {
                // A missing mode falls back to Classical. The fee becomes the bet and
                // maxPlayerCount becomes the player limit for the player-count screen.
                onLudoGameModeSelected(it.ludoGameMode ?: LudoGameMode.Classical, it.gameFee, it.maxPlayerCount)
            }

            vm.gameInfoUpdateEvent().observeEvent(viewLifecycleOwner) {
                updateGameStatus()
            }

            vm.showDialogEvent().observeEvent(viewLifecycleOwner) {
                showDialog(it)
            }

            vm.dismissDialogEvent().observeEvent(viewLifecycleOwner) {
                dismissDialog(it)
            }
        }

        // 语音相关
        roomSeatViewModel.speakingEvent().observeEvent(viewLifecycleOwner) { list ->
            // 游戏用户
            val gameUserList = mutableListOf<RoomSpeakingState>()
            // 在游戏中的，才通知游戏API是否开麦
            list.forEach {
                // Only members who are game players are reported. For example, with A speaking, B
                // silent and C an audience member who is not playing, the game gets A=1 and B=0,
                // and nothing for C.
                if (ludoViewModel?.isGamePlayer(it.uid) == true) {
                    gameUserList.add(it)
                }
            }

            gameUserList.forEach {
                ludoViewModel?.sendToGame(NativeToGameOp.OP_PLAYER_SPEAKING, PlayerSpeakingData(it.uid, if (it.isSpeaking) 1 else 0))
            }
        }
    }

    private fun onHelpClick() {
        activity?.let {
            // The help page index is 1 when the current game mode equals Quick, and 0 otherwise,
            // including when there is no game info. A quick game opens the help URL with
            // "?index=1".
            Router.createRequest(it, "/web/full_screen").apply { intent.putExtra("extra_url", WebUrlConfig.getLudoHelpUrl() + "?index=" + if (LudoManager.getGameInfo()?.gameMode == LudoGameMode.Quick.mode) 1 else 0) }.route()
        }
    }

    private fun onExitClick() {
        exitRoom(LeaveRoomReason.INITIATIVE, true)
    }

    private fun onSettingClick() {
        GameRoomDetailInfoFragment.newInstance(false).show(childFragmentManager)
    }

    private fun onRestartClick() {
        // The returned LiveData is observed only so that it becomes active; its values are
        // ignored.
        ludoViewModel?.restartGame()?.observe(viewLifecycleOwner) {
        }
    }

    private fun onAvatarClick(uid: Long) {
        (Router.getService("/room/room_member_info") as BaseDialogFragment?)?.let { bridge ->
            val args = Bundle()
            args.putLong("extra_uid", uid)
            // The mic index comes from the fragment-scoped seat view model.
            args.putSerializable("extra_mic_seat_index", seatViewModel.getMicIndex(uid))
            args.putSerializable("extra_source", MemberInfoDialogSource.LudoGameMic)
            bridge.arguments = args
            bridge.show(childFragmentManager)
        }
    }

    private fun onLudoGameOpen(gameMode: LudoGameMode? = null) {
        (Router.getService("/ludo/fragment/select_mode") as BaseFragment?)?.let { bridge ->
            val args = Bundle()
            // gameMode may be null, which stores a null "extra_mode" for the selection screen.
            args.putSerializable("extra_mode", gameMode)
            bridge.arguments = args
            // Shown before the replace so the container is visible and any result dialog is closed
            // when the new screen appears.
            showMatchingUI()
            // replace swaps out whatever selection or matching fragment the container holds.
            // commitAllowingStateLoss lets this run even after state is saved, so the transaction
            // can be lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.game_matching_fl, bridge).commitAllowingStateLoss()
        }
    }

    private fun onLudoGameModeSelected(mode: LudoGameMode, bet: Int? = null, maxPlayerNum: Int? = null) {
        (Router.getService("/ludo/fragment/select_player_num") as BaseFragment?)?.let { bridge ->
            val args = Bundle()
            args.putSerializable("extra_mode", mode)
            // Optional values are only put when present, so the receiver sees missing keys rather
            // than default numbers.
            if (maxPlayerNum != null) args.putInt("extra_max_player_num", maxPlayerNum)
            if (bet != null) args.putInt("extra_bet_amount", bet)
            bridge.arguments = args
            showMatchingUI()
            childFragmentManager.beginTransaction().replace(R.id.game_matching_fl, bridge).commitAllowingStateLoss()
        }
    }

    private fun onLudoGameMatching() {
        // Returns early when the matching fragment is already attached, so repeated Matching
        // updates do not recreate it.
        if (childFragmentManager.findFragmentByTag("LudoMatchingFragment") != null) return

        showMatchingUI()
        childFragmentManager.beginTransaction().replace(R.id.game_matching_fl, LudoMatchingFragment(), "LudoMatchingFragment").commitAllowingStateLoss()
    }

    private fun onGameStart() {
        // Game start hides the background image and the matching panel, then shows the online
        // member count with its current value.
        binding.bgIv.hide()
        removeMatchingUI()
        binding.onlineMemberCl.show()
        showMemberCount(memberViewModel.getMemberCount())
    }

    private fun onGameEnd() {
        // Only the audience-close and hosting dialogs are closed. A result dialog stays until
        // showMatchingUI or a newer result dialog replaces it.
        audienceCloseGameDialogId.let { if (it != null) dismissDialog(it) }
        hostingTipDialogId.let { if (it != null) dismissDialog(it) }
    }

    private fun showMatchingUI() {
        // Called for mode selection, player-count selection and matching alike, so prepareMatching
        // runs on each of those screens.
        ludoViewModel?.prepareMatching()
        binding.onlineMemberCl.hide()
        binding.gameMatchingFl.show()
        gameResultDialogId.let { if (it != null) dismissDialog(it) }
    }

    private fun removeMatchingUI() {
        // Removes only the fragment tagged "LudoMatchingFragment". Selection fragments added by
        // replace without a tag stay in the container, which is then hidden.
        childFragmentManager.findFragmentByTag("LudoMatchingFragment")?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        binding.gameMatchingFl.hide()
    }

    private fun showAudienceCloseGameDialog(dialogId: Long) {
        // Closes the previous audience dialog first, so at most one tracked by this field stays
        // open.
        audienceCloseGameDialogId?.let { dismissDialog(it) }

        val tag = "$dialogId"
        audienceCloseGameDialogId = dialogId
        GameDialog.Builder()
            .title(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_tips))
            .content(ResourceUtils.getString(R.string.room_game_close_game_tip))
            .icon(R.drawable.room_game_close_game_ic)
            .confirmText(ResourceUtils.getString(com.lanlatix.weparty.R.string.commonui_confirm))
            .cancelText(ResourceUtils.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .onConfirm { exitRoom(LeaveRoomReason.INITIATIVE, true) }
            .show(childFragmentManager, tag)
    }

    private fun showHostingTipDialog(dialogId: Long) {
        // Like the audience dialog, the previous one is closed and the new id becomes both the
        // field value and the tag.
        hostingTipDialogId?.let { dismissDialog(it) }

        val tag = "$dialogId"
        hostingTipDialogId = dialogId
        GameDialog.Builder()
            .header(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_tips))
            .content(ResourceUtils.getString(R.string.room_game_hosting_tip))
            .confirmText(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_back))
            .show(childFragmentManager, tag)
    }

    private fun showMemberCount(count: Long) {
        binding.onlineMemberCountTv.text = count.toString()
    }

    private fun updateGameStatus() {
        // Without game info nothing changes. Creating opens mode selection, Matching shows the
        // matching fragment, and Start needs gameMeta before the game can be started. End and
        // other statuses do nothing.
        val gameInfo = LudoManager.getGameInfo() ?: return
        when (gameInfo.gameStatus) {
            LudoGameStatus.Creating -> {
                onLudoGameOpen()
            }
            LudoGameStatus.Matching -> {
                onLudoGameMatching()
            }
            LudoGameStatus.Start -> {
                val gameMeta = gameInfo.gameMeta ?: return
                // The start data pairs the game's room, id, creator, meta and players with the
                // local user's uid.
                ludoViewModel?.startGame(GameStartData(gameInfo.gameRoomId, gameInfo.gameId, ProfileManager.getMyUid(), gameInfo?.gameCreator, gameMeta, gameInfo.gamePlayers))
            }
            LudoGameStatus.End -> {

            }
            else -> { }
        }
    }

    private fun dismissDialog(id: Long) {
        val tag = "$id"
        // Looks the dialog up by its id tag. A missing fragment, or one that is not a
        // DialogFragment, is ignored.
        val dialog = childFragmentManager.findFragmentByTag(tag)
        (dialog as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ludoViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Invites are checked here too, so an invite delivered to a running screen is accepted
        // like one in the launch intent.
        handleGameInvite(intent)
        ludoViewModel?.onNewIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ludoViewModel?.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ludoViewModel?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        ludoViewModel?.onPause()
        // Pauses every sound; onResume brings back only the background music.
        App.instance.soundManager.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        ludoViewModel?.onResume()
        // 开启背景音乐
        val soundSet = hashSetOf(LudoSound.BACKGROUND_MUSIC.soundName)
        App.instance.soundManager.resumeSounds(soundSet)
    }

    override fun onStop() {
        super.onStop()
        ludoViewModel?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 关闭背景音乐
        App.instance.soundManager.stopSound(LudoSound.BACKGROUND_MUSIC.soundName)
        ludoViewModel?.releaseGameView()
        ludoViewModel?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 播放背景音乐
        playBackgroundMusic()
        activity?.let { hostActivity ->
            ludoViewModel?.initGame(hostActivity, AppUtil.getApplication(), binding.surfaceView, savedInstanceState)
        }
    }

    private fun playBackgroundMusic() {
        App.instance.soundManager.playSound(LudoSound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
    }

    private fun switchBackgroundMusicPlayer(target: PlayerType) {
        val soundName = LudoSound.BACKGROUND_MUSIC.soundName
        // A null player type means the sound manager reports no player for this music, so nothing
        // is switched.
        val player = App.instance.soundManager.getPlayerType(soundName) ?: return
        if (player == target) return
        // The music is stopped and restarted rather than moved. playBackgroundMusic takes no
        // player argument, so the new player is chosen by the sound manager.
        App.instance.soundManager.stopSound(soundName)
        playBackgroundMusic()
    }

    private fun handleGameInvite(intent: Intent?) {
        // -1 stands for both a missing extra and a null intent, so neither accepts anything. An
        // extra of 3 calls acceptGameInvite(3).
        val micIndex = intent?.getIntExtra("extra_invite_game_mic_index", -1) ?: -1
        if (micIndex != -1) {
            // The result is observed with the fragment's own lifecycle, which is valid before a
            // view exists.
            ludoViewModel?.acceptGameInvite(micIndex)?.observe(this) {
            }
        }
    }

    private fun showDialog(it: DialogData) {
        // Each known dialog type is sent to its own builder; UnknownDialogData is received and
        // ignored.
        if (it is AudienceCloseGameData) {
            showAudienceCloseGameDialog(it.id)
        } else if (it is GameResultDialogData) {
            showGameResultDialog(it)
        } else if (it is HostingTipData) {
            showHostingTipDialog(it.id)
        } else if (it is UnknownDialogData) {

        }
    }

    private fun showGameResultDialog(innerData: GameResultDialogData) {
        // The previous result dialog is closed, and the new id is kept even if no result dialog
        // service is registered.
        gameResultDialogId?.let { dismissDialog(it) }
        gameResultDialogId = innerData.id
        (Router.getService("/ludo/game_result") as BaseDialogFragment?)?.let { bridge ->
            val args = Bundle().apply {
                putParcelable("extra_result_data", innerData)
            }
            bridge.arguments = args
            // The string id is used as the tag so dismissDialog can find this dialog later.
            bridge.show(childFragmentManager, innerData.id.toString())
        }
    }
}
