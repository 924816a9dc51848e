package com.lanlatix.weparty.room.roomtask

import androidx.lifecycle.Observer

/**
 * Hands the Aladdin exchange's answer (success, coins or error code) to the entrance's result
 * function; an answer not yet there (null) is skipped, a missing part reads as failure / 0.
 */
internal class FunctionObserver(
    private val function: (Pair<Boolean, Long>) -> Unit,
) : Observer<Pair<Boolean?, Long?>?> {
    override fun onChanged(value: Pair<Boolean?, Long?>?) {
        val result = value ?: return
        function((result.first == true) to (result.second ?: 0L))
    }
}
