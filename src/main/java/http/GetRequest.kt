package http

/**
 * Marks a service method as a GET request to the given uri (relative to the API base).
 */
typealias GetRequest = retrofit2.http.GET
