/*
 * Shows a pre-match screen where the user picks two or four players and, if betting is enabled, a
 * coin bet from a fixed ladder, then starts matchmaking for the current mode. onCreate calls
 * Router.inject and then converts maxPlayerNum and betAmount into the local playerNum and
 * betNumIndex. initViews then wires the player checkboxes, the bet stepper and the play, exit and
 * rule buttons. Play checks the coin balance against the selected bet before asking the view model
 * to match. Exit cancels matching while the game is in the Matching state and otherwise leaves the
 * game.
 */
package com.lanlatix.weparty.ludo.mode

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.aab.util.getResString
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.ludo.R
import com.lanlatix.weparty.ludo.databinding.LayoutGamePlayerNumSelectBinding
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.weparty.wallet.WalletManager
import com.lanlatix.weparty.wallet.data.Currency
import extensions.dp
import app.ui.visibility.gone
import app.ui.visibility.visible
import listener.ClickListener
import app.common.base.Result2 as Result
import toast.showFailureToast
import toast.showResultToast

class LudoGamePlayerNumSelectFragment : BaseFragment(R.layout.layout_game_player_num_select) {

    var mode: LudoGameMode? = null
    /**
     * Holds only 2 or 4, since onCreate and the checkbox clicks never assign anything else.
     */
    private var playerNum: Int = 2
    /**
     * Position in BET_NUM_LIST, not a coin amount. Index 0 means a bet of 0.
     */
    private var betNumIndex = 0
    private val binding by viewBinding(LayoutGamePlayerNumSelectBinding::bind)
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }

    var maxPlayerNum: Int? = null

    var betAmount: Int? = null

    companion object {
        /**
         * Kept in ascending order because the stepper buttons walk up and down this list one step
         * at a time.
         */
        private val BET_NUM_LIST = arrayListOf(0, 100, 500, 1000, 10000, 100000)

        private val MAX_PLAYER_NUM_LIST = arrayListOf(2, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

        // betNumIndex is a position in BET_NUM_LIST, so look up the index of the amount
        betNumIndex = BET_NUM_LIST.indexOfFirst { it == betAmount }.takeIf { it >= 0 } ?: 0

        // Any value not in the list falls back to two players, for example a null or a 3.
        playerNum = MAX_PLAYER_NUM_LIST.firstOrNull { it == maxPlayerNum } ?: 2
    }

    override fun initViews() {
        super.initViews()

        // A null mode leaves the title empty. Play is then a no-op because onPlayClick returns
        // early.
        binding.modeTv.text = when(mode) {
            LudoGameMode.Classical -> getResString(R.string.ludo_classic_mode)
            LudoGameMode.Quick -> getResString(R.string.ludo_quick_mode)
            else -> ""
        }

        initCheckList()

        initBetLayout()

        binding.playBtn.setOnClickListener(ClickListener {
            onPlayClick()
        })

        binding.exitBtn.setOnClickListener(ClickListener {
            clickExitBtn()
        })

        binding.ruleBtn.setOnClickListener(ClickListener {
            // With no mode set, the Classical rules are shown.
            ludoViewModel.showGameRule(mode ?: LudoGameMode.Classical)
        })
    }

    private fun clickExitBtn() {
        if (LudoManager.getGameInfo()?.gameStatus == LudoGameStatus.Matching) {
            showLoading()
            ludoViewModel.cancelMatch().observe(viewLifecycleOwner) {
                showResultToast(it)
            }
            dismissLoading()
            return
        }

        ludoViewModel.exitGame()
    }

    private fun initBetLayout() {

        // With betting on, the bet row is shown and the content box is made taller with smaller
        // margins. Without betting, the branch below hides the bet row and compresses the layout.
        if (LudoManager.isBetEnabled()) {
            binding.betCl.visible()
            val mLayoutParams = binding.contentCl.layoutParams as ConstraintLayout.LayoutParams

            mLayoutParams.height = 186.dp()
            mLayoutParams.topMargin = 16.dp()
            binding.contentCl.layoutParams = mLayoutParams

            val mLayoutParams2 = binding.buttonCl.layoutParams as ConstraintLayout.LayoutParams

            mLayoutParams2.topMargin = 16.dp()
            binding.buttonCl.layoutParams = mLayoutParams2

            updateBetCoinNum()

            binding.betAddBtn.setOnClickListener(ClickListener {
                // Can move past the list bounds. updateBetCoinNum ignores an out-of-range index,
                // and it disables each button at its end of the list.
                betNumIndex += 1
                updateBetCoinNum()
            })
            binding.betReduceBtn.setOnClickListener(ClickListener {
                betNumIndex -= 1
                updateBetCoinNum()
            })

            return
        }

        // Forced to 0 so a hidden bet row always sends a bet of 0. A betAmount injected earlier is
        // therefore ignored here.
        betNumIndex = 0
        binding.betCl.gone()
        val mLayoutParams = binding.contentCl.layoutParams as ConstraintLayout.LayoutParams

        mLayoutParams.height = 116.dp()
        mLayoutParams.topMargin = 50.dp()
        binding.contentCl.layoutParams = mLayoutParams

        val mLayoutParams2 = binding.buttonCl.layoutParams as ConstraintLayout.LayoutParams

        mLayoutParams2.topMargin = 32.dp()
        binding.buttonCl.layoutParams = mLayoutParams2

    }

    private fun initCheckList() {
        updateCheckMode()

        binding.twoPlayerCb.setOnClickListener(ClickListener {
            playerNum = 2
            updateCheckMode()
        })

        binding.fourPlayerCb.setOnClickListener(ClickListener {
            playerNum = 4
            updateCheckMode()
        })
    }

    private fun onPlayClick() {

        val m = mode ?: return
        // For example, with a balance of 300 and betNumIndex 2 (a bet of 500), the goods dialog
        // opens and no match starts.
        if (WalletManager.getBalance(Currency.Coin) < BET_NUM_LIST[betNumIndex]) {
            LudoManager.showGoodViewDialog()
            return
        }

        ludoViewModel.startMatch(
            m,
            playerNum,
            BET_NUM_LIST[betNumIndex]
        ).observe(viewLifecycleOwner) {
            // Only API failures show a toast. Any other non-success result is silently ignored.
            if (it is Result.Success) return@observe
            if (it is Result.ApiResultFailure) showFailureToast(it)
        }
    }

    private fun updateBetCoinNum() {
        // Leaves the buttons and text unchanged when the index is out of range.
        if (betNumIndex < 0 || betNumIndex >= BET_NUM_LIST.size) return
        binding.betAddBtn.isEnabled = betNumIndex < BET_NUM_LIST.size - 1
        binding.betReduceBtn.isEnabled = betNumIndex > 0
        binding.betCoinNumTv.text = BET_NUM_LIST[betNumIndex].toString()
    }

    private fun updateCheckMode() {
        // Any value other than 2 checks the four-player box, so exactly one box is always checked.
        if (playerNum == 2) {
            binding.twoPlayerCb.isChecked = true
            binding.fourPlayerCb.isChecked = false
        } else {
            binding.twoPlayerCb.isChecked = false
            binding.fourPlayerCb.isChecked = true
        }
    }

}
