/*
 * Function object that fires the skin-changed callback of whichever frame state it receives.
 */
package com.lanlatix.weparty.skin.manager

import skinframe.SkinFrameState

/**
 * 主要发送皮肤回调
 */
internal object SkinChangedNotifier : Function1<SkinFrameState, Unit> {
    override fun invoke(it: SkinFrameState) {
        it.onSkinChanged()
    }
}
