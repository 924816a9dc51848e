/*
 * Shows a picked birthday's formatted string in the activity's birthday text and stores its
 * millisecond value on userInfo; the store is skipped when userInfo is null.
 */
package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment

class BirthdaySelectCallback(
    private val activity: EditProfileActivity
) : WheelBirthdayPickerDialogFragment.SelectBirthdayCallback {
    override fun onBirthdaySelected(birthdayMill: Long, birthdayYYHHDDStr: String) {
        activity.binding.birthdayText.text = birthdayYYHHDDStr
        activity.userInfo?.birthday = birthdayMill
    }
}
