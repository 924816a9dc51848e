package http

/**
 * The parameter is sent as the named query parameter.
 */
typealias QueryParam = retrofit2.http.Query
