/*
 * Exposes an action whose value is reported as each event's action parameter.
 */
package com.lanlatix.frame.statistics

interface ActionProvider {
    val action: ValueProvider
}
