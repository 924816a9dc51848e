/*
 * Marks male as the pending choice by setting the component's gender and swapping both button
 * images. Nothing is saved until confirm is pressed.
 */
package com.lanlatix.weparty.message.match.component

import android.view.View
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.Gender

class SelectMaleListener(private val component: ChatMatchIntentSelectComp) : View.OnClickListener {
    override fun onClick(view: View?) {
        component.apply {
            this.gender = Gender.MALE
            binding.femaleButton.setImageResource(R.drawable.match_female_normal_ic)
            binding.maleButton.setImageResource(R.drawable.match_male_selected_ic)
        }
    }

}
