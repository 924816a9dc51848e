/*
 * Supplies string content on demand, and the read may fail with an IOException.
 */
package com.ralnevan.insight.worker;

import java.io.IOException;

public interface ContentSupplier {
    String get() throws IOException;
}
