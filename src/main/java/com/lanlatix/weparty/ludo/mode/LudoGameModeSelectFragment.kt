/*
 * Lets the player pick a Ludo mode (Classical or Quick), then start or leave a game through the
 * activity-scoped LudoViewModel. In onCreate, Router.inject fills mode from the arguments, and
 * that value seeds selectedMode. Tapping a check rewrites selectedMode, and updateCheckMode
 * mirrors it so exactly one check is on. The start button passes whatever is selected to
 * startGame.
 */
package com.lanlatix.weparty.ludo.mode

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoManager
import com.lanlatix.weparty.ludo.R
import com.lanlatix.weparty.ludo.databinding.LayoutGameModeSelectBinding
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import listener.ViewClickListener
import toast.showToast

class LudoGameModeSelectFragment : BaseFragment(R.layout.layout_game_mode_select) {

  private val binding by viewBinding(LayoutGameModeSelectBinding::bind)

  var mode: LudoGameMode? = null

  private var selectedMode = LudoGameMode.Classical

  /**
   * Scoped to the activity, so other fragments of the same activity that request it this way get
   * the same instance.
   */
  private val ludoViewModel: LudoViewModel by activityViewModels { LudoViewModelFactory() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.inject(this)
    // A null mode, for example when no "extra_mode" argument was given, falls back to Classical.
    selectedMode = mode ?: LudoGameMode.Classical
  }

  private fun clickExitBtn() {
    val gameInfo = LudoManager.currentGameInfo()
    // While still matching, leave through the view model's result and show it.
    if (gameInfo?.gameStatus == LudoGameStatus.Matching) {
      showLoading()
      ludoViewModel.exitLiveData().observe(viewLifecycleOwner) {
        showToast(it)
      }
      dismissLoading()
    } else {
      ludoViewModel.exitGame()
    }
  }

  private fun initCheckList() {
    // Runs before the listeners are attached, so the checks first show the mode taken from the
    // arguments.
    updateCheckMode()
    binding.classicalCheck.setOnClickListener(ViewClickListener {
      selectedMode = LudoGameMode.Classical
      updateCheckMode()
    })
    binding.quickCheck.setOnClickListener(ViewClickListener {
      selectedMode = LudoGameMode.Quick
      updateCheckMode()
    })
  }

  private fun updateCheckMode() {
    if (selectedMode == LudoGameMode.Classical) {
      binding.classicalCheck.isChecked = true
      binding.quickCheck.isChecked = false
    } else {
      binding.classicalCheck.isChecked = false
      binding.quickCheck.isChecked = true
    }
  }

  override fun initViews() {
    super.initViews()
    initCheckList()

    binding.startButton.setOnClickListener(ViewClickListener {
      ludoViewModel.startGame(selectedMode)
    })

    binding.exitButton.setOnClickListener(ViewClickListener {
      clickExitBtn()
    })
  }
}
