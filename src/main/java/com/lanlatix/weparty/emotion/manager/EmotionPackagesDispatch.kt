/*
 * Captures a package list and, when invoked with an EmotionView, hands that same list to
 * showEmotionPackages.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import emotion.service.EmotionView

internal class EmotionPackagesDispatch(private val packages: List<EmotionPackage>) : Function1<EmotionView, Unit> {
    override fun invoke(operator: EmotionView) {
        operator.showEmotionPackages(packages)
    }
}
