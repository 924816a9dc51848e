/*
 * Marker function type of nine parameters returning R; it declares no invoke.
 */
package app.functional

interface NineParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
