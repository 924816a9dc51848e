/*
 * Actions offered on a message, each with a string label and an optional icon. iconResId defaults
 * to 0, so REPORT sets no icon.
 */
package com.lanlatix.weparty.room.chat.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class MessageOperate(
    @DrawableRes val iconResId: Int = 0,
    @StringRes val textResId: Int
) {
    REPORT(textResId = R.string.common_report),
    ADD_EMOTION(R.drawable.common_emotion_add_ic, R.string.common_add),
}
