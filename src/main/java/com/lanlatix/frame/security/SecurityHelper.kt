/*
 * Holds an empty class that declares no members or behaviour.
 */
package com.lanlatix.frame.security

class SecurityHelper {
}
