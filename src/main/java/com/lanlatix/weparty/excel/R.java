package com.lanlatix.weparty.excel;

public final class R {
    private R() {
    }
}
