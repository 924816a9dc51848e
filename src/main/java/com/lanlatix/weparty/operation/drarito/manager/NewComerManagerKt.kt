/*
 * Holds one NewComerManager for the process, built the first time newComerManager is read.
 */
package com.lanlatix.weparty.operation.drarito.manager

val newComerManager by lazy {
    NewComerManager()
}
