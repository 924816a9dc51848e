package com.lanlatix.frame.startup;

public final class R {

    private R() {}
}
