package com.lanlatix.frame.ext

import java.text.Normalizer

/**
 * The string in Unicode NFC form with blanks, control and format characters (zero-width spaces,
 * direction marks) removed: what is left is what a name visibly shows.
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFC).filterNot { ch ->
        ch.isWhitespace() || Character.isISOControl(ch) || Character.getType(ch) == Character.FORMAT.toInt()
    }
