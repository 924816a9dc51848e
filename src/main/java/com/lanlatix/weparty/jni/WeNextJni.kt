/*
 * Exposes a native method that returns the protocol public key. The wenext-jni library is loaded
 * through CoinItem.loadLibrary.
 */
package com.lanlatix.weparty.jni

import com.lanlatix.frame.util.CoinItem

class WeNextJni {

    /**
     * Returns the protocol public key.
     */
    external fun protocolPublicKey(): String

    companion object {

        /**
         * Runs once, when the class is first initialized.
         */
        init {

            CoinItem.loadLibrary("wenext-jni")
        }
    }
}
