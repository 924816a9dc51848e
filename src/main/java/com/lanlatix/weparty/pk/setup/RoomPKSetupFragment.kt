/*
 * Shows a PK setup panel as rows of selectable buttons for mode, duration, owner team and, when
 * the super mic flag is on, a super mic team, and submits or cancels a room PK through
 * PKViewModel. Each row is inflated from a source list into its own float layout, with a parallel
 * binding list, and the chosen values live in the curSelect fields. Submitting first loads TEAM_PK
 * game data and only on success sends the selections to setupRoomPk; the title text cancels,
 * asking for confirmation while a PK is active. updateWithPKStatus reads PKModule state to set the
 * labels and lock or unlock the rows; it runs on resume and after every server reply.
 */
package com.lanlatix.weparty.pk.setup

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKMode
import com.lanlatix.weparty.pk.R
import pk.jalnenor.PkFloatBinding
import pk.jalnenor.PkCheckButtonBinding
import pk.jalnenor.PkSelectButtonBinding
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import defaults.PKSetupDefaults
import pk.calnolin.PKTeamText
import resource.string as toResourceString
import toast.showError as toast
import toast.handleResult as toastError

class RoomPKSetupFragment : BaseFragment(R.layout.fragment_room_pk_setup) {

    /**
     * Both cancelPK and setupPK return without doing anything while this is null.
     */
    var roomId: Long? = null

    /**
     * Updated by the isSuperMicOpen observer; setupPK sends a super mic team only while it is
     * true, and null otherwise.
     */
    private var superMicOpen = false

    private val binding: PkFloatBinding by viewBinding(PkFloatBinding::bind)
    private val pkViewModel by viewModels<PKViewModel> { PKViewModelFactory() }
    private val gameViewModel by lazyNone { GameModule.getGameDialog(this) }

    private var modes = PKSetupDefaults.modes
    private var times = PKSetupDefaults.times
    private var teams = PKSetupDefaults.teams

    /**
     * Initial selections are the first mode, the first duration and the last team of each default
     * list.
     */
    private var curSelectMode = modes[0]
    private var curSelectTime = times[0]
    private var curSelectOwnerTeam = teams[teams.lastIndex]

    private var curSelectSuperMicTeam = teams[teams.lastIndex]

    /**
     * Each binding list is kept index-aligned with its source list: the click handlers and
     * enableChangePKSetting read times[i] or teams[i] for row i, so a list and its row must always
     * be rebuilt together.
     */
    private val modeSelectBindings = mutableListOf<PkSelectButtonBinding>()
    private val timeSelectBindings = mutableListOf<PkSelectButtonBinding>()
    private val ownerTeamsSelectBindings = mutableListOf<PkCheckButtonBinding>()
    private val superMicTeamsSelectBindings = mutableListOf<PkCheckButtonBinding>()

    @SuppressLint("RtlHardcoded")
    override fun initViews() {
        super.initViews()

        // Under a right-to-left language every row is right-aligned.
        if (ScreenUtil.isRtlLanguage()) {
            binding.floatLayout1.setGravity(Gravity.RIGHT)
            binding.floatLayout4.setGravity(Gravity.RIGHT)
            binding.floatLayout3.setGravity(Gravity.RIGHT)
            binding.floatLayout2.setGravity(Gravity.RIGHT)
        }

        // The super mic row is not built here; loadData builds it once the view model reports the
        // flag as true.
        addModes()
        addTimes()
        addOwnerTeams()

        binding.subtitleText.setOnClickListener {
            setupPK()
        }
        binding.titleText.setOnClickListener {
            if (PKModule.isPkActive()) {
                val message = R.string.pk_cancel_confirm.toResourceString()
                val fragmentManager = childFragmentManager
                if (fragmentManager != null) {
                    // The dialog's confirm callback is the only path to cancelPK while a PK is
                    // active; with no active PK, cancelPK runs at once with no dialog.
                    CommonDialog.createDialog(
                        null, null, message, Gravity.CENTER, null, { cancelPK() }, true, null, null,
                        true, false, null, false, null, true, CommonThemeColor.PINK.value,
                        0, null, 0, null, 0, 0, false, 0L
                    ).show(fragmentManager)
                } else {
                    Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                }
            } else {
                cancelPK()
            }
        }
    }

    private fun addModes() {
        // Clearing the old bindings and views before inflating keeps binding indexes aligned with
        // the list after a rebuild.
        modeSelectBindings.clear()
        binding.floatLayout1.removeAllViews()
        modes.forEachIndexed { _, mode ->
            val modName = when (mode) {
                PKMode.TEAM -> R.string.pk_mode_team_battle.toResourceString()
            }

            // Mode buttons get no click listener, so the highlighted mode only mirrors
            // curSelectMode.
            PkSelectButtonBinding.inflate(layoutInflater, binding.root, false).run {
                selectButton.text = modName
                selectButton.isSelected = mode == curSelectMode

                binding.floatLayout1.addView(root)
                modeSelectBindings.add(this)
            }
        }
    }

    private fun addTimes() {
        timeSelectBindings.clear()
        binding.floatLayout4.removeAllViews()
        times.forEachIndexed { i, time ->
            PkSelectButtonBinding.inflate(layoutInflater, binding.root, false).run {
                // The value is divided by 60 before it is formatted as minutes, with integer
                // division, so 300 shows as 5 and 90 as 1.
                selectButton.text = com.lanlatix.weparty.R.string.common_minutes.toResourceString(time / 60)
                selectButton.isSelected = time == curSelectTime
                binding.floatLayout4.addView(root)
                timeSelectBindings.add(this)

                // The handler captures the index, not the value, so the duration is read from
                // times when the button is clicked.
                root.setOnClickListener {
                    onTimeSelect(i)
                }
            }
        }
    }

    private fun addOwnerTeams() {
        ownerTeamsSelectBindings.clear()

        binding.floatLayout2.removeAllViews()
        teams.forEachIndexed { i, team ->
            PkCheckButtonBinding.inflate(layoutInflater, binding.root, false).run {
                checkText.text = PKTeamText.teamLabel(team)
                // The icon and the label both carry the selected state, so both must be updated
                // together in every handler.
                checkIcon.isSelected = team == curSelectOwnerTeam
                checkText.isSelected = team == curSelectOwnerTeam
                binding.floatLayout2.addView(root)
                ownerTeamsSelectBindings.add(this)

                root.setOnClickListener { _ ->
                    onOwnerTeamSelect(i)
                }
            }
        }
    }

    private fun addSuperMicTeams() {
        // Nothing in this class hides the container again, so it stays visible even if the flag
        // later turns false.
        binding.container.visibility = View.VISIBLE
        superMicTeamsSelectBindings.clear()
        binding.floatLayout3.removeAllViews()
        teams.forEachIndexed { i, team ->
            PkCheckButtonBinding.inflate(layoutInflater, binding.root, false).run {
                checkText.text = PKTeamText.teamLabel(team)
                checkIcon.isSelected = team == curSelectSuperMicTeam
                checkText.isSelected = team == curSelectSuperMicTeam
                binding.floatLayout3.addView(root)
                superMicTeamsSelectBindings.add(this)

                root.setOnClickListener { _ ->
                    onSuperMicTeamSelect(i)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Each true emission rebuilds the super mic row from scratch; a false emission leaves any
        // rows already built in place.
        pkViewModel.isSuperMicOpen().observe(viewLifecycleOwner) {
            superMicOpen = it
            if (superMicOpen) {
                addSuperMicTeams()
            }
        }
        pkViewModel.getRankLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // The fetched durations replace the current list wholesale; the buttons are
                    // rebuilt from this list, so the time picker shows what the server returned
                    // unless that is empty, in which case the current list is kept.
                    times = arrayListOf<Int>().apply {
                        // Each configured duration is converted with toInt before it is stored in
                        // the list.
                        it.data.timeConfig.forEach { time ->
                            add(time.toInt())
                        }
                    }.ifEmpty { times }
                    // The selection resets to the first entry because the previous value may not
                    // appear in the new list.
                    curSelectTime = times[0]
                    addTimes()
                    // The rebuilt buttons start out enabled, so the lock state must be applied
                    // again after addTimes.
                    updateWithPKStatus()
                }

                is Result2.Failed -> {}
                else -> {}
            }
        }
    }

    /**
     * Only row i ends up selected, and the others are cleared; for example, picking index 1 of
     * three clears rows 0 and 2. If there are no rows, the selection is left unchanged.
     */
    private fun onOwnerTeamSelect(i: Int) {
        ownerTeamsSelectBindings.forEachIndexed { index, it ->
            it.checkText.isSelected = i == index
            it.checkIcon.isSelected = i == index

            curSelectOwnerTeam = teams[i]
        }
    }

    /**
     * Works like onOwnerTeamSelect, but for the super mic row and curSelectSuperMicTeam.
     */
    private fun onSuperMicTeamSelect(i: Int) {
        superMicTeamsSelectBindings.forEachIndexed { index, it ->
            it.checkText.isSelected = i == index
            it.checkIcon.isSelected = i == index
            curSelectSuperMicTeam = teams[i]
        }
    }

    /**
     * Only button i stays highlighted, and curSelectTime becomes times[i]; with no buttons,
     * nothing changes.
     */
    private fun onTimeSelect(i: Int) {
        timeSelectBindings.forEachIndexed { index, it ->
            it.selectButton.isSelected = i == index
            curSelectTime = times[i]
        }
    }

    private fun cancelPK() {
        // The local copy of roomId is non-null inside this function.
        val roomId = roomId ?: return
        // The result is shown as a toast, and the panel is refreshed from PKModule state.
        pkViewModel.cancelRoomPk(roomId).observe(viewLifecycleOwner) {
            it.toast()
            updateWithPKStatus()
        }
    }

    private fun setupPK() {
        val roomId = roomId ?: return
        // If the game dialog is null, the safe calls skip the whole setup and nothing is sent.
        val result = gameViewModel?.getGameLiveData(GameType.TEAM_PK)
        result?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val ownerTeams =
                    curSelectOwnerTeam.team
                // With the super mic flag off, no super mic team is sent, even if one was picked
                // earlier.
                val superTeam = if (superMicOpen) {
                    curSelectSuperMicTeam.team
                } else {
                    null
                }
                // The owner team, the selected duration and the optional super mic team are sent
                // for this room; the panel is refreshed before the result toast.
                pkViewModel.setupRoomPk(roomId, ownerTeams, curSelectTime, superTeam).observe(viewLifecycleOwner) {
                    updateWithPKStatus()
                    it.toast()
                }
            } else if (it is Result2.Failed) {
                // The PK setup request is sent only after the game data loads; a failed load shows
                // a toast and stops there.
                it.toastError()
            }
        }
    }

    /**
     * Enabling redraws the highlights from the curSelect fields. Disabling clears the highlights
     * but keeps those fields, so re-enabling restores the same picks. Mode buttons are never
     * touched.
     */
    private fun enableChangePKSetting(enabled: Boolean) {
        if (enabled) {
            timeSelectBindings.forEachIndexed { i, it ->
                it.selectButton.isSelected = curSelectTime == times[i]
                it.root.isEnabled = true
            }
            ownerTeamsSelectBindings.forEachIndexed { i, it ->
                it.checkIcon.isSelected = curSelectOwnerTeam == teams[i]
                it.checkText.isSelected = curSelectOwnerTeam == teams[i]
                it.root.isEnabled = true
            }

            superMicTeamsSelectBindings.forEachIndexed { i, it ->
                it.checkIcon.isSelected = curSelectSuperMicTeam == teams[i]
                it.checkText.isSelected = curSelectSuperMicTeam == teams[i]
                it.root.isEnabled = true
            }
        } else {
            timeSelectBindings.forEach {
                it.selectButton.isSelected = false
                it.root.isEnabled = false
            }
            ownerTeamsSelectBindings.forEach {
                it.checkIcon.isSelected = false
                it.checkText.isSelected = false
                it.root.isEnabled = false
            }
            superMicTeamsSelectBindings.forEach {
                it.checkIcon.isSelected = false
                it.checkText.isSelected = false
                it.root.isEnabled = false
            }
        }
    }

    private fun updateWithPKStatus() {
        // The active check comes first: an active PK hides the submit text and locks the rows. An
        // enabled PK shows the modify label, and otherwise only the confirm label shows, with the
        // title hidden.
        when {
            PKModule.isPkActive() -> {
                binding.titleText.isVisible = true
                binding.subtitleText.isVisible = false
                enableChangePKSetting(false)
            }

            PKModule.isPkEnabled() -> {
                binding.titleText.isVisible = true
                binding.subtitleText.isVisible = true
                binding.subtitleText.setText(R.string.pk_modify)
                enableChangePKSetting(true)
            }

            else -> {
                binding.titleText.isVisible = false
                binding.subtitleText.isVisible = true
                binding.subtitleText.setText(com.lanlatix.frame.commonui.R.string.commonui_confirm)
                enableChangePKSetting(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs before any views are set up.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // PKModule state is read again every time the fragment resumes.
        updateWithPKStatus()
    }
}
