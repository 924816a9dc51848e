/*
 * Declares an empty class with no members, state or behavior.
 */
package com.lanlatix.frame.media

class MediaMarker
