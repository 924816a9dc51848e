package com.lanlatix.frame.network.dns

import app.network.model.DnsRecord
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString

/**
 * One DNS-over-HTTPS server (RFC 8484): A records, and AAAA when IPv6 is included, asked with a
 * POSTed DNS message and answered with their TTLs. Private addresses are dropped unless allowed.
 */
class DohResolver private constructor(
    private val client: OkHttpClient,
    val url: HttpUrl,
    private val includeIpv6: Boolean,
    private val resolvePrivateAddresses: Boolean
) {

    fun resolve(hostname: String): List<DnsRecord> {
        val records = query(hostname, TYPE_A) + if (includeIpv6) query(hostname, TYPE_AAAA) else emptyList()
        val result = if (resolvePrivateAddresses) records else records.filter { !isPrivate(it.address) }
        if (result.isEmpty()) throw UnknownHostException(hostname)
        return result
    }

    private fun query(hostname: String, type: Int): List<DnsRecord> {
        val message = Buffer()
            .writeShort(0).writeShort(0x0100).writeShort(1).writeShort(0).writeShort(0).writeShort(0)
        for (label in hostname.trimEnd('.').split('.')) {
            val bytes = label.toByteArray(Charsets.US_ASCII)
            message.writeByte(bytes.size).write(bytes)
        }
        message.writeByte(0).writeShort(type).writeShort(1)
        val request = Request.Builder()
            .url(url)
            .header("Accept", DNS_MESSAGE)
            .post(message.readByteString().toRequestBody(DNS_MESSAGE.toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw UnknownHostException("$hostname: HTTP ${response.code}")
            return decode(hostname, response.body!!.byteString())
        }
    }

    private fun decode(hostname: String, answer: ByteString): List<DnsRecord> {
        val buffer = Buffer().write(answer)
        buffer.skip(4)
        val questions = buffer.readShort().toInt() and 0xFFFF
        val answers = buffer.readShort().toInt() and 0xFFFF
        buffer.skip(4)
        repeat(questions) {
            skipName(buffer)
            buffer.skip(4)
        }
        val records = ArrayList<DnsRecord>()
        repeat(answers) {
            skipName(buffer)
            val type = buffer.readShort().toInt() and 0xFFFF
            buffer.skip(2)
            val ttl = buffer.readInt().toLong() and 0xFFFFFFFFL
            val length = buffer.readShort().toInt() and 0xFFFF
            if ((type == TYPE_A && length == 4) || (type == TYPE_AAAA && length == 16)) {
                records.add(DnsRecord(InetAddress.getByAddress(hostname, buffer.readByteArray(length.toLong())), type, ttl))
            } else {
                buffer.skip(length.toLong())
            }
        }
        return records
    }

    private fun skipName(buffer: Buffer) {
        while (true) {
            val length = buffer.readByte().toInt() and 0xFF
            if (length == 0) return
            // A compression pointer (top two bits set) takes one more byte and ends the name.
            if (length and 0xC0 == 0xC0) {
                buffer.skip(1)
                return
            }
            buffer.skip(length.toLong())
        }
    }

    private fun isPrivate(address: InetAddress): Boolean =
        address.isSiteLocalAddress || address.isLinkLocalAddress || address.isLoopbackAddress

    class Builder {
        private var client: OkHttpClient? = null
        private var url: HttpUrl? = null
        private var includeIpv6 = true
        private var resolvePrivateAddresses = false

        fun client(client: OkHttpClient) = apply { this.client = client }
        fun url(url: HttpUrl) = apply { this.url = url }
        fun includeIpv6(includeIpv6: Boolean) = apply { this.includeIpv6 = includeIpv6 }
        fun resolvePrivateAddresses(resolvePrivateAddresses: Boolean) = apply { this.resolvePrivateAddresses = resolvePrivateAddresses }

        fun build(): DohResolver = DohResolver(client!!, url!!, includeIpv6, resolvePrivateAddresses)
    }

    companion object {
        private const val TYPE_A = 1
        private const val TYPE_AAAA = 28
        private const val DNS_MESSAGE = "application/dns-message"
    }
}
