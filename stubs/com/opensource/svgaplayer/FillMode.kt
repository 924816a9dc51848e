// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry).
package com.opensource.svgaplayer

enum class FillMode {
    Backward,
    Forward,
    Clear,
}
