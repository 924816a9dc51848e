package http

/**
 * The parameter is sent as the named form field.
 */
typealias FormField = retrofit2.http.Field
