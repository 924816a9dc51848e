/*
 * Orders folders by item count, largest first, by comparing o2's count against o1's.
 */
package com.lanlatix.frame.imageselect.viewmodel

import media.MediaFolder

class FolderComparator : Comparator<MediaFolder> {
    override fun compare(o1: MediaFolder, o2: MediaFolder): Int {
        return o2.count.compareTo(o1.count)
    }
}
