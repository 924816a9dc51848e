package imageconfig

import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.file.IFileContainer

/**
 * Carries one dispatch by kind; target and argument are cast unchecked, so a mismatched pair
 * throws ClassCastException inside run().
 */
class DispatchRunnable(val kind: Int, val target: Any, val argument: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            // kind 0 merges the parsed resize templates into the target config
            0 -> (target as ImageResizeConfig).resizeTemplates.putAll(argument as Map<String, String>)
            else -> (target as AnimPlayer).startPlay(argument as IFileContainer)
        }
    }
}
