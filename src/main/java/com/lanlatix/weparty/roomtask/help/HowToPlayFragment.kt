/*
 * Shows task rule text from a fragment-scoped view model: loadData requests the rule, and
 * observeViewModel writes each emitted value into the label.
 */
package com.lanlatix.weparty.roomtask.help

import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomTaskHelpViewModel
import databinding.FragmentHowToPlayBinding

class HowToPlayFragment : BaseFragment(R.layout.fragment_how_to_play) {
    private val binding by fragmentViewBinding(FragmentHowToPlayBinding::bind)
    private val helpViewModel by viewModels<RoomTaskHelpViewModel>()

    override fun loadData() {
        super.loadData()
        // The return value is ignored; the label changes only through the taskRule observer.
        helpViewModel.getAladdinTaskRule()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // With the fragment as lifecycle owner, LiveData delivers values only while it is at least
        // started.
        helpViewModel.taskRule.observe(this) {
            binding.label.text = it
        }
    }
}
