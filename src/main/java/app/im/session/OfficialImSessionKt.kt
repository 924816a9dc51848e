package app.im.session

/**
 * 官方消息会话判断，会话id为"official_im"或"official_im_v2"
 */
fun isOfficialImSession(sessionId: String): Boolean {
    return sessionId == "official_im_v2" || sessionId == "official_im"
}
