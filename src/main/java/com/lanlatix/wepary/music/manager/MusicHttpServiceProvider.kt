/*
 * Supplies a MusicHttpService built by the app's HTTP client.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.App
import com.lanlatix.wepary.music.datasource.http.MusicHttpService

private object MusicHttpServiceProvider : () -> MusicHttpService {
    override fun invoke(): MusicHttpService {
        // Calls create on every invoke.
        return App.instance.httpClient.create(MusicHttpService::class.java)
    }
}
