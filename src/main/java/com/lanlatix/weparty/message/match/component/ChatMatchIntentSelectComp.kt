/*
 * Sets up the match intent selection screen. The close button is shown only in the HALF variant.
 * Four buttons are wired to separate listener classes that read and write this component's gender,
 * binding and from. The remaining-times text follows the view model. The gender starts from the
 * view model's value, and the select listeners change it only locally; it is written back only
 * when confirm is pressed.
 */
package com.lanlatix.weparty.message.match.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.binding12.ChatMatchIntentSelectBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.profile.data.Gender
import resource.ResourceUtils

class ChatMatchIntentSelectComp(lifecycleOwner: LifecycleOwner, val binding: ChatMatchIntentSelectBinding, val from: From) : ViewComponent(lifecycleOwner) {

    /**
     * Set in onCreate. The select listeners overwrite it and the confirm listener reads it, so
     * onCreate must run before any click.
     */
    lateinit var gender: Gender

    enum class From {
        FULL, HALF
    }

    /**
     * Scoped to the activity, so this gender and remaining-times state is shared with other
     * components of the same activity.
     */
    val chatMatchViewModel by activityViewModels<ChatMatchViewModel>(factoryProducer = {
        MessageViewModelFactory()
    })

    override fun onCreate() {
        super.onCreate()

        if (from == From.HALF) {
            binding.closeButton.visibility = View.VISIBLE
        }
        binding.closeButton.setOnClickListener(CloseClickListener(this))

        binding.femaleButton.setOnClickListener(SelectFemaleListener(this))
        binding.maleButton.setOnClickListener(SelectMaleListener(this))
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this))

        // Registered before the request at the end of onCreate, so the fetched count is shown when
        // remainMatchTimes changes.
        chatMatchViewModel.remainMatchTimes.observe(this) {
            binding.remainTimesText.text = ResourceUtils.format(com.lanlatix.weparty.message.R.string.message_remain_times, it!!)
        }
        // Any value other than FEMALE, including one not handled here, is shown and kept as MALE.
        gender = chatMatchViewModel.gender
        if (gender == Gender.FEMALE) {
            gender = Gender.FEMALE
            binding.femaleButton.setImageResource(R.drawable.match_female_selected_ic)
            binding.maleButton.setImageResource(R.drawable.match_male_normal_ic)
        } else {
            gender = Gender.MALE
            binding.femaleButton.setImageResource(R.drawable.match_female_normal_ic)
            binding.maleButton.setImageResource(R.drawable.match_male_selected_ic)
        }

        chatMatchViewModel.getRemainMatchTimes()
    }

}
