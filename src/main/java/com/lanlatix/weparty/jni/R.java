package com.lanlatix.weparty.jni;

public final class R {
    private R() {
    }
}
