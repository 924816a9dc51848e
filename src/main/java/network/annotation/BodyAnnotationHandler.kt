/*
 * Stores the argument value, null included, as the builder's payload when the annotation is
 * RequestBody; any other annotation is ignored.
 */
package network.annotation

import http.RequestBody
import app.invoke.MethodCall

class BodyAnnotationHandler(val requestBuilder: MethodCall.Builder) : AnnotationHandler<RequestBody> {
    override fun handle(annotation: Annotation, value: Any?) {
        if (annotation is RequestBody) {
            requestBuilder.payload = value
        }
    }
}
