package com.lanlatix.frame.util

/**
 * A filter name with a flag: LogcatReader keeps the lines containing name (every line when it is
 * null), and isEnabled records that the first google-breakpad line was kept, so later ones are
 * skipped.
 */
class NamedFlag(val name: String?) {
    var isEnabled = false
}
