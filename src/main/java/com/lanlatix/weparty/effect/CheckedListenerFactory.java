/*
 * Supplies a fresh MemoryDumpDetector from every get call; nothing is cached or shared.
 */
package com.lanlatix.weparty.effect;

import svga.cache.Supplier;

public final class CheckedListenerFactory implements Supplier {
    @Override // svga.cache.Supplier
    public final Object get() {
        return new MemoryDumpDetector();
    }
}
