/*
 * Applies one parameter annotation and its argument value; handle accepts any Annotation, so
 * implementations must check the type themselves.
 */
package network.annotation

interface AnnotationHandler<A : Annotation> {
    fun handle(annotation: Annotation, value: Any?)
}
