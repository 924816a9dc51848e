/*
 * An APM statistics event whose name and description become its action info.
 */
package app.apm.core

class ApmActionEvent(name: String, desc: String) : ApmEventBase(name, desc)
