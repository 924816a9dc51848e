// Stand-in for the app's own server: the feedback the settings pages send (the app's FeedbackService,
// user/feedback: problem type, description, contact, device ids and the uploaded screenshots' urls). Each
// server keeps what its users sent in [feedbackOf]; an answer follows from the request and the caller.
package stubs.server

import java.util.WeakHashMap

/** One feedback as the server keeps it. */
data class Feedback(
    val uid: Long,
    val issueType: Int,
    val desc: String,
    val contact: String?,
    val deviceId: String,
    val images: List<String>,
    val source: Int?,
)

object SettingApi {
    /** The problem types the feedback page offers (FeedBackIssueType values). */
    private val ISSUE_TYPES = 0..3
    /** The page's own limits: a description of 5 to 300 characters, at most 5 screenshots. */
    private const val MIN_DESC = 5
    private const val MAX_DESC = 300
    private const val MAX_IMAGES = 5

    private val feedback = WeakHashMap<ServerState, MutableList<Feedback>>()

    /** What the users of [state] sent, oldest first. */
    fun feedbackOf(state: ServerState): MutableList<Feedback> = synchronized(feedback) { feedback.getOrPut(state) { ArrayList() } }

    val routes: List<Route> = listOf(
        // FeedbackReq: contact, desc, issueType, deviceId, newDeviceId, source, imageList (a JSON array of urls).
        Route("user/feedback") { c ->
            val me = c.account().uid
            val desc = c.p.str("desc")?.trim().orEmpty()
            if (desc.length < MIN_DESC || desc.length > MAX_DESC) throw ApiError(Codes.INVALID_PARAM, "description must be $MIN_DESC to $MAX_DESC characters")
            val type = c.p.int("issueType")
            if (type == null || type !in ISSUE_TYPES) throw ApiError(Codes.INVALID_PARAM, "unknown issue type")
            val images = c.p.str("imageList")?.takeIf { it.isNotBlank() }?.let {
                gson.fromJson(it, Array<String>::class.java)?.toList()
            }.orEmpty()
            if (images.size > MAX_IMAGES) throw ApiError(Codes.INVALID_PARAM, "at most $MAX_IMAGES images")
            val list = feedbackOf(c.state)
            synchronized(list) {
                list += Feedback(me, type, desc, c.p.str("contact")?.takeIf { it.isNotBlank() },
                    c.p.str("deviceId").orEmpty(), images, c.p.int("source"))
            }
            null
        },
    )
}
