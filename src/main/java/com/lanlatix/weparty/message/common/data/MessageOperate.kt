/*
 * Lists message actions, each pairing a label resource with an optional icon resource.
 */
package com.lanlatix.weparty.message.common.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class MessageOperate(@DrawableRes val iconResId: Int = 0, @StringRes val textResId: Int) {
    /**
     * Omits the icon, so iconResId keeps its default of 0.
     */
    COPY(textResId = R.string.common_copy),
    ADD_EMOTION(R.drawable.common_emotion_add_ic, R.string.common_add)
}
