/*
 * Holds one shared, mutable set of blocked class names and a disabled flag.
 */
package com.facebook.appevents.integrity

internal object IntegrityStore {
  var blockedClasses = HashSet<String>()

  var disabled: Boolean = false
}
