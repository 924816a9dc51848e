package com.lanlatix.weparty.commonmodel;

public final class R {
    private R() {

    }
}
