/*
 * Marker function type of twelve parameters returning R; it declares no invoke.
 */
package app.functional

interface TwelveParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : Function<R>
