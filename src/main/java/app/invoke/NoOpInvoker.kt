package app.invoke

/**
 * A MethodInvoker with no members, returned by InvokerBase.bind by default.
 */
class NoOpInvoker : MethodInvoker
