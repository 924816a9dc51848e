/*
 * Supplies a MusicLocalService for music stored on the device.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.wepary.music.datasource.local.MusicLocalService

private object MusicLocalServiceProvider : () -> MusicLocalService {
    override fun invoke(): MusicLocalService {
        // Each invoke builds a new instance.
        return MusicLocalService()
    }
}
