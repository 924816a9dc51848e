/*
 * A Dot named "AnchorDot" that dispatches one DotEvent(false) from a coroutine started at
 * construction.
 */
package com.lanlatix.weparty.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotEvent
import java.util.ArrayList
import kotlinx.coroutines.launch

class AnchorDot(children:ArrayList<Dot> = arrayListOf()) : Dot(children, "AnchorDot") {

    init {
        // Dot must be a CoroutineScope for this launch; its dispatcher decides when dispatchEvent
        // runs.
        launch { dispatchEvent(DotEvent(false)) }
    }

}
