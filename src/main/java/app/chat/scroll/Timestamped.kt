package app.chat.scroll

interface Timestamped {
    val timestamp: Long
}
