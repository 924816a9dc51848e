/*
 * ConstraintLayout that inflates its showcase-button layout into itself when it is constructed and
 * exposes the binding so callers can fill it. @JvmOverloads provides the two-argument constructor
 * that XML inflation needs.
 */
package com.lanlatix.weparty.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LayoutFriendShowcaseBtnBinding

class FriendShowcaseBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LayoutFriendShowcaseBtnBinding = LayoutFriendShowcaseBtnBinding.inflate(LayoutInflater.from(getContext()), this, true)
}
