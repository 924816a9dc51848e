/*
 * Hosts a ConstraintLayout that inflates MinimalRootBinding into itself on construction and
 * exposes the binding so callers can reach its child views.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding11.MinimalRootBinding

class MerchantLabelView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    val binding: MinimalRootBinding = MinimalRootBinding.inflate(LayoutInflater.from(context), this, true)
}
