/*
 * Weak view holder whose animator set must be assigned before it is read.
 */
package com.lanlatix.weparty.gift.adapter

import android.animation.AnimatorSet
import java.lang.ref.WeakReference
import android.view.View

class GiftIconAnimatorHolder(viewRef: WeakReference<View>) : WeakViewHolder(viewRef) {
    lateinit var animatorSet: AnimatorSet
}
