/*
 * Supplies a non-null value that ParamBinding stores in place of the provider.
 */
package com.lanlatix.frame.statistics

interface ValueProvider {

    val value: Any
}
