package http

/**
 * Marks a service method as a POST request to the given uri (relative to the API base).
 */
typealias PostRequest = retrofit2.http.POST
