package com.lanlatix.apmnew.core;

public final class R {

    private R() {
    }
}
