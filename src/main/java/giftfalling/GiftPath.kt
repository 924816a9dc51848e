package giftfalling

import android.graphics.Path

/**
 * A falling gift's route: [path] is the zigzag the gift's centre follows; [touchPath] the smoothed
 * curve through the same turns (kept with it for hit tests).
 */
class GiftPath(val path: Path, val touchPath: Path)
