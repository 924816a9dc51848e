/*
 * Declares one entry point that shows a preview through a given FragmentManager.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import androidx.fragment.app.FragmentManager

interface PreviewStarter {
    fun startPreview(fragmentManager: FragmentManager)
}
