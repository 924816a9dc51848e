/*
 * Supplier that builds a new MusicLocalService on each invoke, so instances aren't shared.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.weparty.music.datasource.local.MusicLocalService

internal object MusicLocalServiceProvider : (() -> MusicLocalService) {
    override fun invoke(): MusicLocalService = MusicLocalService()
}
