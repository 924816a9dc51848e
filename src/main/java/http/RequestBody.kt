package http

/**
 * The parameter is serialized as the request body.
 */
typealias RequestBody = retrofit2.http.Body
