/*
 * Loading the class loads the TCEffectPlayer native library and sets authCode to zero.
 */
package com.tencent.tcmediax.tceffectplayer.utils;

public class Auth {

    public static final int authCode;


    static {
        authCode = 0;
        System.loadLibrary("TCEffectPlayer");
    }
}
