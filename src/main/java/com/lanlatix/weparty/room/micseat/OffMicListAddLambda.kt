/*
 * Appends the captured mic index to the shared list; repeated invocations add duplicates.
 */
package com.lanlatix.weparty.room.micseat

private class OffMicListAddLambda(
    private val offMicList: MutableList<Int>,
    private val micIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        offMicList.add(micIndex)
    }
}
