/*
 * Declares the shared services an implementer must supply: app dependencies, room service and
 * media engine.
 */
package app.network.response

import app.deps.AppDependencies
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.weparty.room.sdk.service.WPRoomService

interface ApiResponse {

    val dependencies: AppDependencies

    val roomService: WPRoomService

    val mediaEngine: MediaEngine

}
