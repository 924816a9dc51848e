/*
 * Sets info["core_req"] = "1" on the builder when the annotation is AuthRequired; the argument
 * value itself is never read.
 */
package network.annotation

import http.AuthRequired
import app.invoke.MethodCall

class CoreReqAnnotationHandler(val requestBuilder: MethodCall.Builder) : AnnotationHandler<AuthRequired> {
    override fun handle(annotation: Annotation, value: Any?) {
        if (annotation is AuthRequired) {
            requestBuilder.info["core_req"] = "1"
        }
    }
}
