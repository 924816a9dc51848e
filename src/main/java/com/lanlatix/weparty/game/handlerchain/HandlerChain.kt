/*
 * Runs linked suspend steps over one shared context until a step returns false.
 */
package com.lanlatix.weparty.game.handlerchain

abstract class HandlerChain {
    var next: HandlerChain? = null

    suspend fun handle(context: LuckyGameContext): Boolean {
        return if (process(context)) {
            // If this is the last step, the chain succeeds.
            next?.handle(context) ?: true
        } else {
            false
        }
    }

    abstract suspend fun process(context: LuckyGameContext): Boolean
}
