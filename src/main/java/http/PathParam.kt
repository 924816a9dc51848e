package http

/**
 * The parameter replaces the {name} segment of the request uri.
 */
typealias PathParam = retrofit2.http.Path
