package norvovo.request

import com.lanlatix.frame.oss.ossService

/**
 * URLs are resolved once, when the object is first touched, and reused afterwards.
 */
object PkVideoAssets {
    // Resolved together with the other videos, though nothing reads it
    private val TITLE_BETTING_PK_MOVIE = ossService.getUrl("/betting_pk/betting_pk_title.mp4")
    /**
     * Background, versus, win and lose clips share the "/betting_pk/" path prefix.
     */
    val bgVideo = ossService.getUrl("/betting_pk/betting_pk_bg.mp4")
    val vsVideo = ossService.getUrl("/betting_pk/betting_pk_vs.mp4")
    val winVideo = ossService.getUrl("/betting_pk/betting_pk_win.mp4")
    val loseVideo = ossService.getUrl("/betting_pk/betting_pk_lose.mp4")
}
