/*
 * Shows the party activity's reward rules in a dialog when a view is clicked. The dialog body
 * starts with a localized title, followed by each condition description on its own numbered line.
 */
package com.lanlatix.weparty.party.square

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import resource.ResourceUtils
import android.net.Uri

class PartySquareRewardClickListener(private val activity: PartySquareActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens while the activity's activityType is still null.
        activity.activityType?.also { config ->
            val messageBuilder =
                StringBuilder(ResourceUtils.getString(R.string.party_activity_reward_title))
            // Numbering starts at 1, so descriptions "a" and "b" add lines "1.a" and "2.b" after
            // the title.
            config.conditionDescriptions.forEachIndexed { index, description ->
                messageBuilder.append('\n').append("${index + 1}.").append(description)
            }
            // The arguments are positional, so each value's place in the list decides its meaning.
            CommonDialog.newInstance(
                Uri.parse(partyDialogHeaderImage.value),
                config.rewardTopic,
                messageBuilder.toString(),
                Gravity.START,
                null, null, true, null, null, false, false, null, false, null, true,
                CommonThemeColor.WHITE.value,
                com.lanlatix.weparty.R.color.color_FFFF8811,
                null, 0, null, 0, 0, false, 0L
            ).show(activity.supportFragmentManager)
        }
    }
}
