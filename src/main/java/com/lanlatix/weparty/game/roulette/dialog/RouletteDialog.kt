/*
 * Runs one room's roulette game inside a bottom dialog. Game info from RouletteViewModel is stored
 * in gameInfo and classified by updateGameStatus into Prepare, Created, StartCountDown or Playing,
 * and updateRoulettePanel then drives the wheel, bet buttons, countdowns and jackpot from that
 * status. Bet, weed-out and winner pushes edit gameInfo in place and usually re-enter
 * updateGameStatus; a cancel push refetches. Meanwhile a self-rescheduling poll every 2 s resyncs
 * from the server when local state has drifted. In Playing, rounds advance RotateResult →
 * WeedOutDisplay → Betting through dismiss runnables that set leftTime and the next stage before
 * re-entering updateRoundUI, and clear() stops pending work when the view is destroyed.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil.dpToPx as dp2px
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.ScreenUtil.spToPx as sp2px
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRouletteBinding
import com.lanlatix.weparty.game.databinding.LayoutAddBetTextviewBinding
import com.lanlatix.weparty.game.roulette.datasource.local.RouletteLocalService
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteGameStatus
import com.lanlatix.weparty.module.game.data.RouletteRoundStage
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import applog.Logger
import app.game.model.RouletteBetNotify
import app.game.model.RouletteGameInfo
import app.game.model.RoulettePlayerInfo
import app.game.model.RouletteWeedOutResultNotify
import kotlinx.coroutines.launch
import resource.ResourceUtils
import app.common.base.Result2
import roulette.RoulettePlayer
import roulette.RoulettePlayerColor
import toast.ToastUtils
import kotlin.math.abs
import kotlin.math.round

/**
 * Every server call here is keyed by roomId, so loading, polling, the rules fetch and betting all
 * do nothing while it is null.
 */
class RouletteDialog : BottomDialogFragment(R.layout.dialog_roulette) {

    private val binding by viewBinding(DialogRouletteBinding::bind)
    /**
     * Paired by index with the four buttons in initBetBtn, so it needs at least as many entries as
     * there are buttons or betCountList[index] throws.
     */
    private val betCountList = listOf(1000, 3000, 10000, 100000)
    private var betCountBtnList: List<AppCompatTextView> = mutableListOf()
    /**
     * Scoped to this fragment and created by NewInstanceFactory, which calls the ViewModel's
     * no-argument constructor.
     */
    private val rouletteViewModel: RouletteViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * Set only in updateGameStatus. updateRoulettePanel branches on it, and the poll reads it when
     * deciding whether a countdown has drifted.
     */
    private var gameStatus: RouletteGameStatus = RouletteGameStatus.Prepare
    /**
     * One slot for the join, start-game and betting countdowns. Each starter cancels the old timer
     * before assigning, so at most one ticks.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Public and never assigned in this class; with null, every roomId?.let block is skipped.
     */
    var roomId: Long? = 0L
    /**
     * Replaced wholesale by updateGameStatus, then changed in place by timer ticks, push handlers
     * and the stage runnables (leftTime, curWeedOutPlayer, bonusPool, winRate, isShow), so the
     * poll compares server data against these local edits.
     */
    private var gameInfo: RouletteGameInfo? = null
    /**
     * Guards startGameInfoPolling so repeated status updates do not restart the first-poll delay;
     * only stopInGamePolling clears it.
     */
    private var isGameInfoPollingStart = false
    /**
     * Created the first time a seconds-left value of 5 or less is shown and reused afterwards;
     * clear() cancels it.
     */
    private var indicatorAnimatorSet: AnimatorSet? = null
    /**
     * Chosen by updateCurRoundStage from leftTime and advanced by the rotate and weed-out
     * runnables; updateRoundUI does nothing while it is null.
     */
    private var curRoundStage: RouletteRoundStage? = null
    /**
     * These two hold the latest stage dismiss runnables so clear() can remove them from the UI
     * thread queue.
     */
    private var rotateResultDismissRunnable: Runnable? = null
    private var weepOutResultDismissRunnable : Runnable? = null

    private val roulettePlayerColor: List<RoulettePlayerColor> by lazy {
        RouletteDialogRoulettePlayerColor2()
    }

    /**
     * Posted by startCancelCountDown. When it fires it simply refetches game info through
     * loadData, and updateGameStatus decides the next status from the answer.
     */
    private val cancelGameRunnable = Runnable {
        loadData()
    }

    private val gameInfoPollingRunnable = Runnable {
        pollGameInfo()
    }

    /**
     * Asks the server once per run and reschedules itself 2 s later. The checks run in order, and
     * the first hit hands the whole server object to updateGameStatus and returns: more players
     * than locally known, a weed-out the client never saw, or a countdown off by 3 s or more. If
     * none hits, only the bonus pool and win rate are copied over.
     */
    private fun pollGameInfo() {
        roomId?.let {
            val gameInfoLiveData = rouletteViewModel.getRouletteGameInfo(it)
            gameInfoLiveData.observe(viewLifecycleOwner, object : Observer<Result2<RouletteGameInfo>> {
                override fun onChanged(rlt: Result2<RouletteGameInfo>) {
                // Each poll's live data answers once, so its observer is dropped on the first result.
                gameInfoLiveData.removeObservers(viewLifecycleOwner)
                if (rlt is Result2.Success) {
                    val inProgress = rlt.data.inProgress
                    val leftTime = rlt.data.leftTime
                    val playerInfoList = rlt.data.playerInfoList
                    val curWeedOutPlayer = rlt.data.curWeedOutPlayer
                    Logger.d(TAG, "pollGameInfo success, inProgress:$inProgress, leftSecond:$leftTime, players:$playerInfoList, currentWeedOutPlayer:$curWeedOutPlayer")

                    // check game info
                    // 参与人数不对 以server数据为准
                    val playerCount = gameInfo?.playerCount
                    // Only a larger server list triggers this, e.g. a local count of 2 and 3
                    // server players; a smaller list falls through to the next checks.
                    if (playerCount != null && rlt.data.playerInfoList.size > playerCount) {
                        Logger.i(TAG, "pollGameInfo, playerCount unMatch")
                        updateGameStatus(rlt.data)
                        return
                    }

                    // 漏了淘汰事件 以server数据为准
                    val localWeedOutPlayer = gameInfo?.curWeedOutPlayer
                    // Example: local curWeedOutPlayer is null while the server already names one,
                    // so a resync follows; if both name one, polling leaves the local round alone.
                    if (localWeedOutPlayer == null && rlt.data.curWeedOutPlayer != null) {
                        Logger.i(TAG, "pollGameInfo, weedOut miss")
                        updateGameStatus(rlt.data)
                        return
                    }

                    // 漏事件了，需同步倒计时
                    val localLeftTime = gameInfo?.leftTime
                    // Example: StartCountDown with local leftTime 10 and server 6 gives a gap of
                    // 4, so the server copy wins; a gap of 2 is left to the local timer. Skipped
                    // once a local weed-out player exists.
                    if (localWeedOutPlayer == null &&
                        (gameInfo?.inProgress == true || gameStatus == RouletteGameStatus.StartCountDown) &&
                        localLeftTime != null &&
                        abs(rlt.data.leftTime - localLeftTime) >= 3
                    ) {
                        Logger.i(TAG, "pollGameInfo, leftSecond offset")
                        updateGameStatus(rlt.data)
                        return
                    }

                    // update bonusPool
                    gameInfo?.bonusPool?.let { bonusPayLod  ->
                        if (rlt.data.bonusPool >= bonusPayLod) {
                            Logger.d(TAG, "pollGameInfo, updateBonus:${rlt.data.bonusPool}, updateWinRate:${rlt.data.winRate}")
                            gameInfo?.bonusPool = rlt.data.bonusPool
                            gameInfo?.winRate = rlt.data.winRate
                            updateJackpotNum()
                            updateWinRate()
                        }
                    }
                }
                }
            })
            // Posted after every request whatever the result, so polling continues until
            // stopInGamePolling or clear() removes the runnable.
            postToUiThreadDelayed(gameInfoPollingRunnable, 2000L)
        }
    }

    /**
     * Starts the poll loop once; further calls return until stopInGamePolling resets the flag. The
     * first run waits (1..10)*100 + 2000 ms, i.e. between 2.1 s and 3.0 s.
     */
    private fun startGameInfoPolling() {
        if (isGameInfoPollingStart) {
            return
        }

        removeFromUiThread(gameInfoPollingRunnable)
        isGameInfoPollingStart = true
        postToUiThreadDelayed(gameInfoPollingRunnable, (1..10).random() * 100L + 2000L)
    }

    private fun stopInGamePolling() {
        isGameInfoPollingStart = false
        removeFromUiThread(gameInfoPollingRunnable)
    }

    /**
     * Handles the result of loadData's fetch. Unlike the poll, a success always replaces local
     * state, and it shows the one-time bet tip when betting is allowed.
     */
    private fun onGameInfoResult(rlt: Result2<RouletteGameInfo>) {
        if (rlt is Result2.Success) {
            val inProgress = rlt.data.inProgress
            val leftTime = rlt.data.leftTime
            val playerInfoList = rlt.data.playerInfoList
            val curWeedOutPlayer = rlt.data.curWeedOutPlayer
            Logger.d(TAG, "fetchedRouletteGameInfoRlt success, inProgress:$inProgress, leftSecond:$leftTime, players:$playerInfoList, currentWeedOutPlayer:$curWeedOutPlayer")

            if (rlt.data.allowedBet) {
                if (!RouletteLocalService.hasShownClickBetTip) {
                    RouletteLocalService.hasShownClickBetTip = true
                    ToastUtils.showToast(R.string.game_roulette_click_bet_tip, 0)
                }
            }
            updateGameStatus(rlt.data)
        } else if (rlt is Result2.Failed) {
            Logger.i(TAG, "fetchedRouletteGameInfoRlt, failed:${rlt.error}")
            ToastUtils.showError(rlt)
        }
    }

    /**
     * The push carries no state used here, so the dialog refetches and lets onGameInfoResult
     * rebuild the panel.
     */
    private fun onCancelNotify(notify: RouletteCancelNotify) {
        Logger.d(TAG, "rouletteCancelNotify, roomId:${notify.roomId}")
        loadData()
    }

    private fun onBetNotify(notify: RouletteBetNotify) {
        Logger.d(TAG, "rouletteBetNotify, uid:${notify.uid}, coins:${notify.coins}, isNew:${notify.isNew}")
        onPlayerBet(notify)
    }

    private fun onWeedOutNotify(notify: RouletteWeedOutResultNotify) {
        Logger.d(TAG, "rouletteWeedOutNotify, uid:${notify.uid}")
        onPlayerWeedOut(notify)
    }

    /**
     * Polling stops first so a server answer cannot resync state while the final rotate and
     * weed-out display play out locally.
     */
    private fun onWinnerNotify(notify: RouletteWinnerResultNotify) {
        Logger.d(TAG, "rouletteWinnerNotify, uid:${notify.uid}, coins:${notify.coins}")
        stopInGamePolling()
        onPlayerWin(notify)
    }

    private val lightChangeRunnable = Runnable {
        changeNextLight()
    }

    /**
     * Swaps visibility between the light image and the pointer image, then queues itself again,
     * giving an endless blink that only clear() stops.
     */
    private fun changeNextLight() {
        if (binding.ivRouletteLight1.visibility == View.VISIBLE) {
            binding.ivRouletteLight1.visibility = View.GONE
            binding.pointerImage.visibility = View.VISIBLE
        } else {
            binding.ivRouletteLight1.visibility = View.VISIBLE
            binding.pointerImage.visibility = View.GONE
        }
        startPanelLightAnimation()
    }

    /**
     * Runs on view destroy and stops the delayed runnables, view animations, countdown timer and
     * indicator animator listed here, so they do not touch the binding after the view is gone.
     */
    private fun clear() {
        binding.ivRouletteLight1.animate().cancel()
        binding.pointerImage.animate().cancel()
        binding.subtitleText.animate().cancel()
        binding.hintText.animate().cancel()
        removeFromUiThread(lightChangeRunnable)

        weepOutResultDismissRunnable?.let { removeFromUiThread(it) }
        rotateResultDismissRunnable?.let { removeFromUiThread(it) }
        removeFromUiThread(cancelGameRunnable)
        removeFromUiThread(gameInfoPollingRunnable)
        binding.footerBinding.weedOutGroup.animate().cancel()
        binding.actionBinding.winRateGroup.animate().cancel()

        countDownTimer?.cancel()
        indicatorAnimatorSet?.cancel()
    }

    /**
     * Binds each bet button to its amount by index and starts one click collector per button;
     * collectBetClicks throttles clicks to one per 500 ms.
     */
    private fun initBetBtn() {
        betCountBtnList = listOf(
            binding.centerBinding.btnBet1,
            binding.centerBinding.btnBet2,
            binding.centerBinding.btnBet3,
            binding.centerBinding.btnBet4
        )
        betCountBtnList.forEachIndexed { index, betCountBtn ->
            val betCount = betCountList[index]
            betCountBtn.text = betCountList[index].toString()

            // Launched in the view lifecycle scope, so each collector is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                collectBetClicks(betCountBtn, this@RouletteDialog, betCount)
            }
        }
    }

    /**
     * Shows the player's own avatar and hides the progress bar and text until updateWinRate
     * decides whether to show them.
     */
    private fun initWinRateView() {
        val selfInfo = ProfileModule.getSelfInfo()
        binding.actionBinding.winRateAvatar.setImageUrl(selfInfo?.url)
        binding.actionBinding.seekProgress.visibility = View.GONE
        binding.actionBinding.winRateText.visibility = View.GONE
    }

    private fun startPanelLightAnimation() {
        removeFromUiThread(lightChangeRunnable)
        // Blinks every 500 ms while a game is in progress and every 1000 ms otherwise.
        val leftMs = if (gameInfo?.inProgress == true) 500L else 1000L
        postToUiThreadDelayed(lightChangeRunnable, leftMs)
    }

    /**
     * Opens the rules dialog with gameInfo's config. When no config is held yet, it fetches game
     * info first; the fetched config goes to the dialog but is not stored.
     */
    private fun onRulesClick() {
        roomId?.let { roomId ->
            if (gameInfo?.configInfo == null) {
                rouletteViewModel.getRouletteGameInfo(roomId).observe(
                    viewLifecycleOwner,
                    ::onRulesResult
                )
            } else {
                // Router may return null, in which case no dialog is shown.
                val fragment = Router.getService("/game/roulette_rule") as BaseDialogFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("extra_roulette_config", gameInfo?.configInfo)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager)
                }
            }
        }
    }

    private fun onRulesResult(rlt: Result2<RouletteGameInfo>) {
        if (rlt is Result2.Success) {
            val fragment = Router.getService("/game/roulette_rule") as BaseDialogFragment?
            if (fragment != null) {
                val bundle = Bundle()
                bundle.putParcelable("extra_roulette_config", rlt.data.configInfo)
                fragment.arguments = bundle
                fragment.show(childFragmentManager)
            }
        }
    }

    /**
     * Examples: null info or no players gives Prepare and polling stops. One player, not in
     * progress, gives Created with a 20 s cancel timer. Several players and no weed-out give
     * StartCountDown. Anything else, such as one player in progress or a weed-out set, gives
     * Playing with the round stage recomputed.
     */
    private fun updateGameStatus(gameInfo: RouletteGameInfo?) {
        // Stored before branching because every helper called below reads this.gameInfo rather
        // than the parameter.
        this.gameInfo = gameInfo
        if (gameInfo == null || gameInfo.playerInfoList.isEmpty()) {
            gameStatus = RouletteGameStatus.Prepare
            stopInGamePolling()
        } else if (gameInfo.playerInfoList.size == 1 && !gameInfo.inProgress) {
            gameStatus = RouletteGameStatus.Created
            startCancelCountDown()
            startGameInfoPolling()
        } else if (gameInfo.playerInfoList.size > 1 && gameInfo.curWeedOutPlayer == null) {
            removeCancelCountDown()
            startGameInfoPolling()
            gameStatus = RouletteGameStatus.StartCountDown
        } else {
            removeCancelCountDown()
            startGameInfoPolling()
            gameStatus = RouletteGameStatus.Playing
            updateCurRoundStage()
        }

        updateRoulettePanel()
    }

    /**
     * Maps leftTime to a stage only while Playing. Without a final result: 9 gives RotateResult, 6
     * gives WeedOutDisplay and 4 gives Betting. With a final result: 4 gives RotateResult and 2
     * gives WeedOutDisplay.
     */
    private fun updateCurRoundStage() {
        val curLeftSecond = gameInfo?.leftTime ?: return

        if (gameStatus != RouletteGameStatus.Playing) {
            return
        }

        curRoundStage = if (gameInfo?.finalWinnerResultNotify != null) {
            if (curLeftSecond <= 2) {
                RouletteRoundStage.WeedOutDisplay
            } else {
                RouletteRoundStage.RotateResult
            }
        } else {
            if (curLeftSecond > 7) {
                RouletteRoundStage.RotateResult
            } else if (curLeftSecond > 5) {
                RouletteRoundStage.WeedOutDisplay
            } else {
                RouletteRoundStage.Betting
            }
        }
    }

    /**
     * Applies the status: bet buttons and countdowns for the waiting statuses, round UI for
     * Playing. It then refreshes wheel players, jackpot, joined count, win rate and the light
     * blink for every status.
     */
    private fun updateRoulettePanel() {
        when (gameStatus) {
            RouletteGameStatus.Prepare -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                binding.rouletteView.players.clear()
                binding.rouletteView.invalidate()
            }
            RouletteGameStatus.Created -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // The Created status restarts the cancel countdown here; startCancelCountDown
                // clears any pending run first, so only one reload is queued.
                startCancelCountDown()
            }
            RouletteGameStatus.StartCountDown -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                startPreCountDown()
            }
            RouletteGameStatus.Playing -> {
                gameInfo?.markInProgress()
                updateRoundUI()
            }
            else -> {}
        }
        setRoulettePlayers()
        updateJackpotNum()
        updateJoinedInfo()
        updateWinRate()
        startPanelLightAnimation()
    }

    /**
     * Needs a valid binding, a stage, gameInfo and a current weed-out player; without the weed-out
     * player nothing runs, Betting included.
     */
    private fun updateRoundUI() {
        if (!isViewBindingValid()) {
            return
        }

        val roundStage = curRoundStage ?: return
        val curGameInfo = gameInfo ?: return

        val curLeftSecond = curGameInfo.leftTime
        val weedOutPlayer = gameInfo?.curWeedOutPlayer ?: return

        when (roundStage) {
            RouletteRoundStage.RotateResult -> {
                updateBetBtn(false)

                // Seconds left until WeedOutDisplay. A weed-out push sets leftTime 9, giving 9 - 7
                // = 2 s of spin; a winner push sets 4, giving 4 - 2 = 2 s.
                val leftSecond = if (gameInfo?.finalWinnerResultNotify != null) {
                    curLeftSecond - 2
                } else {
                    curLeftSecond - 7
                }
                rotateRouletteResult(weedOutPlayer.uid, leftSecond)
            }
            RouletteRoundStage.WeedOutDisplay -> {
                updateBetBtn(false)

                // Seconds until Betting; after the rotate runnable sets leftTime 7 this is 7 - 5 =
                // 2 s of banner.
                val leftSecond = curLeftSecond - 5
                showWeedOutResult(weedOutPlayer, leftSecond)
            }
            else -> {
                // Bets re-enable only if the current user is still in the game and the server
                // allows betting.
                val player = gameInfo?.playerInfoList?.firstOrNull {
                    it.uid == ProfileModule.getSelfUid() && !it.isLoser
                }
                updateBetBtn(player != null && gameInfo?.allowedBet == true)

                startBettingCountDown(curLeftSecond)
            }
        }
    }

    private fun rotateRouletteResult(weedOutPlayerId: Long, leftSecond: Int = 2) {
        Logger.d(TAG, "rotateRouletteResult, weedOutPlayerId:$weedOutPlayerId, leftSecond:$leftSecond")
        // If the player has no slot on the wheel the method returns without animating, so the
        // stage does not advance from here.
        val playerAngle = binding.rouletteView.getPlayerAngle(weedOutPlayerId) ?: return
        // spin a few full turns, then stop with the weed-out player's slot under the pointer
        val rotation = ((if (leftSecond <= 1) 2 else 4) + 1) * 360f - playerAngle
        val animator = ObjectAnimator.ofFloat(binding.rouletteView, "rotation", 0f, rotation)
            .setDuration(leftSecond * 1000L)
        // When the spin ends, it drops the loser's slot, resets rotation, marks the loser in
        // gameInfo and sets leftTime 7 and stage WeedOutDisplay. It then re-enters updateRoundUI
        // to show the banner.
        val dismissRunnable = Runnable {
            if (!isViewCreated()) {
                return@Runnable
            }
            val rouletteView = binding.rouletteView
            val weedOutItem = rouletteView.players.firstOrNull { it.playerId == weedOutPlayerId }
            if (weedOutItem != null) {
                rouletteView.players.remove(weedOutItem)
                rouletteView.invalidate()
            }
            binding.rouletteView.rotation = 0f
            curRoundStage = RouletteRoundStage.WeedOutDisplay
            gameInfo?.playerInfoList?.firstOrNull { it.uid == weedOutPlayerId }?.markAsLoser()
            gameInfo?.leftTime = 7
            if (ProfileModule.getSelfUid() == weedOutPlayerId) {
                gameInfo?.isShow = false
                updateWinRate()
            }
            updateRoundUI()
        }
        rotateResultDismissRunnable = dismissRunnable
        animator.doOnEnd { dismissRunnable.run() }
        animator.start()
    }

    /**
     * Pops the banner in over 300 ms. After leftSecond seconds it either moves to Betting or, when
     * a final result is held, rebuilds the wheel and shows the winner.
     */
    private fun showWeedOutResult(weedOutPlayer: RoulettePlayerInfo, leftSecond: Int = 2) {
        Logger.d(TAG, "showWeedOutResult, weedOutPlayerInfo:$weedOutPlayer, leftSecond:$leftSecond")
        binding.footerBinding.weedOutAvatar.setImageUrl(weedOutPlayer.avatar)
        val name = weedOutPlayer.name.formatName() + "\n"
        val text = ResourceUtils.getString(R.string.game_roulette_lose, name)
        val builder = SpannableStringBuilder(text)
        // Locates the name inside the formatted string so only that span is enlarged to 22sp.
        val start = text.indexOf(name)
        builder.setSpanSafely(AbsoluteSizeSpan(sp2px(22f)), start, name.length + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.footerBinding.weedOutText.text = builder
        binding.footerBinding.weedOutGroup.scaleX = 0f
        binding.footerBinding.weedOutGroup.scaleY = 0f
        binding.footerBinding.weedOutGroup.alpha = 0f
        binding.footerBinding.weedOutGroup.visibility = View.VISIBLE
        binding.footerBinding.weedOutGroup.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L).start()
        val dismissRunnable = Runnable {
            if (!isViewBindingValid()) {
                return@Runnable
            }
            binding.footerBinding.weedOutGroup.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300L).start()
            val gameResult = gameInfo?.finalWinnerResultNotify
            if (gameResult == null) {
                Logger.d(TAG, "weedOutDismissRunnable, gameResult null")
                curRoundStage = RouletteRoundStage.Betting
                // Betting gets 5 s, within the leftTime range of 5 or less that
                // updateCurRoundStage maps to Betting.
                gameInfo?.leftTime = 5
                updateRoundUI()
            } else {
                Logger.d(TAG, "weedOutDismissRunnable, gameResult.uid:${gameResult.uid}")
                setRoulettePlayers()
                showWinnerResult(gameResult)
            }
        }
        weepOutResultDismissRunnable = dismissRunnable
        postToUiThreadDelayed(dismissRunnable, leftSecond * 1000L)
    }

    /**
     * Refetches game info before opening the winner dialog, so the panel behind it returns to
     * whatever state the server reports.
     */
    private fun showWinnerResult(notify: RouletteWinnerResultNotify) {
        Logger.d(TAG, "showWinnerResult")
        loadData()
        val fragment = Router.getService("/game/roulette_winner") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putParcelable("extra_roulette_winner_notify", notify)
            fragment.arguments = bundle
            fragment.show(childFragmentManager)
        }
    }

    /**
     * Rebuilds the wheel from players not marked as losers. A positive seatIndex is shown as a
     * '+amount' tip: a copy keeps the value for the tip, and the original is reset to 0 so the
     * same tip is not shown again.
     */
    private fun setRoulettePlayers() {
        val players = ArrayList<RoulettePlayer>()
        val newBetPlayers = ArrayList<RoulettePlayerInfo>()
        gameInfo?.playerInfoList?.forEach { player ->
            if (player.isLoser) {
                return@forEach
            }
            if (player.seatIndex > 0) {
                newBetPlayers.add(player.copy())
                player.seatIndex = 0
            }
            players.add(RoulettePlayer(player.uid, player.avatar))
        }
        binding.rouletteView.setPlayers(players, roulettePlayerColor)
        // The tips are placed after a post, so they run once the wheel has taken the new player
        // list.
        binding.rouletteView.post {
            showAddBetTip(newBetPlayers)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAddBetTip(newBetPlayers: List<RoulettePlayerInfo>) {
        val curActivity = activity ?: return
        newBetPlayers.forEach { player ->
            val avatarCenter = binding.rouletteView.players.firstOrNull { it.playerId == player.uid }?.avatarCenter
            if (avatarCenter != null) {
                val addBetTv = LayoutAddBetTextviewBinding.inflate(
                    LayoutInflater.from(curActivity),
                    binding.flAddBetTip,
                    false
                )
                addBetTv.root.text = "+" + player.seatIndex
                addBetTv.root.scaleX = 0f
                addBetTv.root.scaleY = 0f
                addBetTv.root.alpha = 0f
                binding.flAddBetTip.addView(addBetTv.root)
                // Waits for a post so the label has its measured width and height. Example: avatar
                // center x 200 and width 60 give translationX 170.
                addBetTv.root.post {
                    addBetTv.root.translationX = avatarCenter.x - addBetTv.root.width / 2
                    addBetTv.root.translationY = avatarCenter.y - addBetTv.root.height / 2
                    addBetTv.root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L).withEndAction {
                        addBetTv.root.animate().alpha(0f)
                            .translationY(avatarCenter.y - dp2px(30f))
                            .setDuration(1000L)
                            .withEndAction {
                                // The fade ends 1.3 s after the label appears, so the removal
                                // checks that the fragment is still ready before touching the
                                // binding.
                                if (isFragmentReady()) {
                                    binding.flAddBetTip.removeView(addBetTv.root)
                                }
                            }.start()
                    }.start()
                }
            }
        }
    }

    /**
     * Shows the betting countdown; onFinish hides it and disables bets. Each tick also lowers
     * gameInfo.leftTime by one, so the poll's drift check sees a current local value.
     */
    private fun startBettingCountDown(leftSecond: Int = 5) {
        countDownTimer?.cancel()
        binding.bettingCountDownView.visibility = View.VISIBLE
        Logger.d(TAG, "startBettingCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { it.leftTime = it.leftTime - 1 }
                // Rounding turns the tick's remaining milliseconds into whole seconds, e.g. 4980
                // ms shows 5.
                updateIndicatorCountDown(round(millisUntilFinished.toDouble() / 1000).toInt())
            }

            override fun onFinish() {
                Logger.d(TAG, "startBettingCountDown onFinish")
                updateIndicatorCountDown(0)
                binding.bettingCountDownView.visibility = View.GONE
                updateBetBtn(false)
            }
        }.start()
    }

    /**
     * The game info is reloaded 20 s after the latest call; removeCancelCountDown drops the
     * pending reload when the game moves past Created.
     */
    private fun startCancelCountDown() {
        removeFromUiThread(cancelGameRunnable)
        postToUiThreadDelayed(cancelGameRunnable, 20000L)
    }

    private fun removeCancelCountDown() {
        removeFromUiThread(cancelGameRunnable)
    }

    /**
     * Example: leftTime 3 or less goes straight to the start-game countdown; 23 runs the join
     * countdown, whose last 3 s play as the center countdown.
     */
    private fun startPreCountDown() {
        gameInfo?.let {
            val leftSecond = it.leftTime
            if (leftSecond <= 3) {
                startStartGameCountDown(leftSecond)
            } else {
                startJoinCountDown(leftSecond)
            }
        }
    }

    /**
     * Splits leftSecond into a join phase and a final 3 s. The indicator shows seconds minus 3,
     * e.g. 23 shows 20. From 3 down, betting closes and the big center number counts 3, 2, 1.
     */
    private fun startJoinCountDown(leftSecond: Int) {
        countDownTimer?.cancel()
        Logger.d(TAG, "startJoinCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { it.leftTime = it.leftTime - 1 }
                val curLeftSecond = round(millisUntilFinished.toDouble() / 1000).toInt()
                if (curLeftSecond <= 3) {
                    updateIndicatorCountDown(0)
                    updateBetBtn(false)
                    updateCenterCountDownText(curLeftSecond)
                } else {
                    updateIndicatorCountDown(curLeftSecond - 3)
                }
            }

            override fun onFinish() {
                Logger.d(TAG, "joinCountDownTimer onFinish")
                gameInfo?.markInProgress()
                updateCenterCountDownText(0)
            }
        }.start()
    }

    /**
     * Used when 3 s or less remain before start: betting closes at once and only the center number
     * counts.
     */
    private fun startStartGameCountDown(leftSecond: Int) {
        countDownTimer?.cancel()
        updateBetBtn(false)
        Logger.d(TAG, "startStartGameCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { it.leftTime = it.leftTime - 1 }
                updateCenterCountDownText(round(millisUntilFinished.toDouble() / 1000).toInt())
            }

            override fun onFinish() {
                Logger.d(TAG, "startGameCountDownTimer onFinish")
                gameInfo?.markInProgress()
                updateCenterCountDownText(0)
            }
        }.start()
    }

    /**
     * Zero or less hides the center number; otherwise it is set and pulses to 1.6x over 100 ms and
     * back over 50 ms.
     */
    private fun updateCenterCountDownText(leftSecond: Int) {
        if (leftSecond <= 0) {
            binding.centerCountDownBg.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            return
        }
        binding.centerCountDownBg.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = leftSecond.toString()
        binding.subtitleText.animate().scaleX(1.6f).scaleY(1.6f).setDuration(100L).withEndAction {
            binding.subtitleText.animate().scaleX(1f).scaleY(1f).setDuration(50L).start()
        }.start()
    }

    /**
     * Zero or less shows the indicator image instead of the number. A pulse plays only for values
     * 1 to 5; larger values just update the text.
     */
    private fun updateIndicatorCountDown(leftSecond: Int) {
        if (leftSecond <= 0) {
            binding.indicatorImage.visibility = View.VISIBLE
            binding.hintText.visibility = View.GONE
            return
        }
        binding.indicatorImage.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        // Cancelled first so a restart does not overlap the previous pulse.
        indicatorAnimatorSet?.cancel()
        if (leftSecond <= 5) {
            if (indicatorAnimatorSet == null) {
                val scaleUpX = ObjectAnimator.ofFloat(binding.hintText, "scaleX", 1f, 1.1f).setDuration(500L)
                val scaleUpY = ObjectAnimator.ofFloat(binding.hintText, "scaleY", 1f, 1.1f).setDuration(500L)
                val scaleUpSet = AnimatorSet()
                scaleUpSet.playTogether(scaleUpX, scaleUpY)
                val scaleDownX = ObjectAnimator.ofFloat(binding.hintText, "scaleX", 1.1f, 1f).setDuration(500L)
                val scaleDownY = ObjectAnimator.ofFloat(binding.hintText, "scaleY", 1.1f, 1f).setDuration(500L)
                val scaleDownSet = AnimatorSet()
                scaleDownSet.playTogether(scaleDownX, scaleDownY)
                val animatorSet = AnimatorSet()
                animatorSet.playSequentially(scaleUpSet, scaleDownSet)
                indicatorAnimatorSet = animatorSet
                animatorSet.start()
            } else {
                indicatorAnimatorSet?.start()
            }
        }
        binding.hintText.text = leftSecond.toString()
    }

    private fun updateJackpotNum() {
        binding.jackpotText.text = (gameInfo?.bonusPool ?: 0).toString()
    }

    private fun updateJoinedInfo() {
        // Example: four players with one loser pass 3 and 4 to the string.
        val joinedCount = gameInfo?.playerInfoList?.count { !it.isLoser } ?: 0
        val totalCount = gameInfo?.playerInfoList?.size ?: 0
        binding.joinedText.text = ResourceUtils.getString(R.string.game_roulette_joined_people, joinedCount, totalCount)
    }

    /**
     * When betting is allowed, it shows winRate as a bar fraction and as large text: winRate 35
     * gives progress 0.35 and a 14sp '35' on its own line. Otherwise it slides the group out and
     * hides both.
     */
    private fun updateWinRate() {
        if (gameInfo?.allowedBet == true) {
            binding.actionBinding.winRateGroup.translationY = 0f
            binding.actionBinding.seekProgress.visibility = View.VISIBLE
            binding.actionBinding.seekProgress.progress = (gameInfo?.winRate ?: 0).toFloat() / 100
            binding.actionBinding.winRateText.visibility = View.VISIBLE
            val winRate = "\n" + (gameInfo?.winRate ?: 0)
            val text = ResourceUtils.getString(R.string.game_roulette_win_rate, winRate)
            val builder = SpannableStringBuilder(text)
            val start = text.indexOf(winRate)
            builder.setSpanSafely(AbsoluteSizeSpan(sp2px(14f)), start, winRate.length + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.actionBinding.winRateText.text = builder
        } else {
            binding.actionBinding.winRateGroup.animate()
                .translationY(ResourceUtils.getDimension(R.dimen.game_roulette_win_rate_cl_hide_translate_y))
                .setDuration(300L)
                .start()
            binding.actionBinding.seekProgress.visibility = View.GONE
            binding.actionBinding.winRateText.visibility = View.GONE
        }
    }

    private fun updateBetBtn(isAllowed: Boolean) {
        betCountBtnList.forEach {
            it.isEnabled = isAllowed
        }
    }

    /**
     * Public because BetClickCollector calls it, and a level restriction ends it silently. The
     * very first bet shows a confirm dialog. The flag is set as soon as that dialog is shown, so
     * later bets skip it even if that one was not confirmed.
     */
    fun onBetClick(betCount: Int) {
        roomId?.let {
            if (LevelModule.levelRestrict()) {
                return
            }

            if (RouletteLocalService.hasShownBetTip) {
                rouletteViewModel.betting(betCount, it).observe(viewLifecycleOwner) {rlt ->
                    onBetResult(rlt)
                }
            } else {
                CommonDialog.createDialog(
                    message = ResourceUtils.getString(R.string.game_roulette_bet_tip, betCount),
                    positiveText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm),
                    onPositive = {
                        rouletteViewModel.betting(betCount, it).observe(viewLifecycleOwner) {rlt ->
                            onBetResult(rlt)
                        }
                    },
                    themeColor = CommonThemeColor.GREEN.value,
                ).show(childFragmentManager)

                RouletteLocalService.hasShownBetTip = true
            }
        }
    }

    /**
     * A true success sets isShow. A false success or any failure shows an error toast, and a
     * currency shortfall also opens the recharge dialog when an activity is attached.
     */
    private fun onBetResult(betRlt: Result2<Boolean>) {
        Logger.d(TAG, "betting rlt:$betRlt")
        if (betRlt is Result2.Success && betRlt.data) {
            gameInfo?.isShow = true
        } else {
            if ((betRlt as? Result2.Failed)?.error is CurrencyNotSufficientError) {
                activity?.let { curActivity ->
                    WalletModule.showRechargeDialog(curActivity, curActivity.supportFragmentManager)
                }
            }
            ToastUtils.showError(betRlt)
        }
    }

    /**
     * A bet from a known player only shows a tip. An unknown player is added and the status
     * recomputed. When the list held one player, leftTime is first set to 23, so the new second
     * player starts a join countdown of 20 s plus a 3 s start count.
     */
    private fun onPlayerBet(notify: RouletteBetNotify) {
        val curGameInfo = gameInfo ?: return

        val player = curGameInfo.playerInfoList.find { it.uid == notify.uid }
        if (player != null) {
            // 单独加注事件
            showAddBetTip(listOf(player.copy(seatIndex = notify.coins)))
        } else {
            // create事件 或 player加注事件
            if (curGameInfo.playerInfoList.size == 1) {
                curGameInfo.leftTime = 23
            }
            curGameInfo.playerInfoList.add(
                RoulettePlayerInfo(notify.avatar, 0, false, notify.name, notify.uid, notify.coins)
            )
            updateGameStatus(curGameInfo)
        }
    }

    private fun onPlayerWeedOut(notify: RouletteWeedOutResultNotify) {
        val curGameInfo = gameInfo ?: return

        // Unknown players and ones already marked as losers are ignored, so a repeated push does
        // not spin twice.
        val player = curGameInfo.playerInfoList.find{ it.uid == notify.uid } ?: return

        if (player.isLoser) {
            return
        }
        updateBetBtn(false)
        curGameInfo.markInProgress()
        // leftTime 9 makes updateCurRoundStage pick RotateResult (9 > 7), starting a 2 s spin.
        curGameInfo.leftTime = 9
        curGameInfo.curWeedOutPlayer = player
        updateGameStatus(curGameInfo)
    }

    /**
     * Picks a remaining non-winner as the last player to eliminate and replays the final round
     * locally: leftTime 4 gives RotateResult (a 2 s spin), then WeedOutDisplay, then the winner
     * dialog from the weed-out runnable. With no such player, the winner dialog opens at once.
     */
    private fun onPlayerWin(notify: RouletteWinnerResultNotify) {
        val curGameInfo = gameInfo ?: return

        curGameInfo.markInProgress()

        val option = curGameInfo.playerInfoList.firstOrNull { !it.isLoser && it.uid != notify.uid }

        if (option != null) {
            curGameInfo.leftTime = 4
            curGameInfo.finalWinnerResultNotify = notify
            curGameInfo.curWeedOutPlayer = option
            updateGameStatus(curGameInfo)
        } else {
            showWinnerResult(notify)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties clear() to the view lifecycle, which can end before the fragment itself is
        // destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.coverImage.setOnClickListener {
            onRulesClick()
        }

        binding.backgroundImage.setOnClickListener {
            dismiss()
        }

        // Starts the blink loop and wires the bet buttons; the cover opens the rules and the
        // background dismisses the dialog.
        startPanelLightAnimation()
        initBetBtn()
        initWinRateView()
    }

    override fun loadData() {
        super.loadData()
        roomId?.let {
            rouletteViewModel.fetchRouletteGameInfo(it)
        }
    }

    /**
     * Routes each ViewModel stream to its handler: startNotify goes to the bet handler and
     * stateNotify to the weed-out handler. All of them stop with the view lifecycle.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        rouletteViewModel.gameInfo.observe(viewLifecycleOwner, ::onGameInfoResult)
        rouletteViewModel.cancelNotify.observe(viewLifecycleOwner, ::onCancelNotify)
        rouletteViewModel.startNotify.observe(viewLifecycleOwner, ::onBetNotify)
        rouletteViewModel.stateNotify.observe(viewLifecycleOwner, ::onWeedOutNotify)
        rouletteViewModel.winnerNotify.observe(viewLifecycleOwner, ::onWinnerNotify)
    }

}

private const val TAG = "tag_roulette_dialog"
