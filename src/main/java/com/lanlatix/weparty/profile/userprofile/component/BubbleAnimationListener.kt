/*
 * When the bubble animation starts, this waits ten seconds in the component's lifecycle scope,
 * then cancels the component's animator set and hides the bubble.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.visibility.hide

class BubbleAnimationListener(
    private val component: ProfileBubbleComp,
    private val bubbleView: ConstraintLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Each start launches a separate timer, which is cancelled together with the lifecycle
        // scope.
        component.lifecycleScope.launch {
            delay(10000L) // stay on screen for 10s
            component.bubbleAnimatorSet?.cancel()
            bubbleView.hide()
        }
    }
}
