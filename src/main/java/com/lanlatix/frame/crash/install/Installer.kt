/*
 * Common contract: each implementation does its setup work in install.
 */
package com.lanlatix.frame.crash.install

interface Installer {
    fun install()
}
