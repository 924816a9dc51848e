/*
 * Exposes the user id, app context, reporter and media engine to consumers.
 */
package app.deps

import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.weparty.App

interface AppDependencies {
    val userId: Long
    val appContext: App
    val navigator: RoomStatReporter
    val mediaManager: MediaEngine
}
