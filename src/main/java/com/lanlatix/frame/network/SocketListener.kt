package com.lanlatix.frame.network

/**
 * The socket's listener side; ISocket extends it and adds no member through it.
 */
interface SocketListener
