/*
 * Single-method contract that turns a raw argument array into a result.
 */
package network.socket.service

interface ServiceInvoker<ReturnT> {

    fun invoke(args: Array<Any>): ReturnT
}
