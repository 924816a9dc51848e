package com.lanlatix.weparty.emotion;

public final class R {
    private R() {
    }
}
