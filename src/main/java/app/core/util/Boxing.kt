package app.core.util

// Always allocates a new Integer instead of using the value cache.
fun boxInt(x: Int): java.lang.Integer {
    // Two calls with the same x give distinct objects under ===.
    return java.lang.Integer(x)
}
