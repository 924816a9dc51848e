/*
 * Reports an outcome: a typed result on success, nothing on failure.
 */
package com.lanlatix.frame.game

interface GameCallback<T> {

    fun onSuccess(result: T)

    fun onFailure()
}
