package com.lanlatix.weparty.welnonia;

public final class R {
    private R() {
    }
}
