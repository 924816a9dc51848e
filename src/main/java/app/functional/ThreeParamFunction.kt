/*
 * Function type with an invoke operator of three arguments, callable like a lambda.
 */
package app.functional

interface ThreeParamFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
