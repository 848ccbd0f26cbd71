/*
 * Adapts a Java InputStream to Kim's ByteReader, and contentLength is supplied by the caller.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.io.input

import com.ashampoo.kim.input.ByteReader
import java.io.InputStream

class InputStreamByteReader(
      private val inputStream: InputStream,
      override val contentLength: Long
) : ByteReader {

    override fun close() {
        inputStream.close()
    }

    override fun readByte(): Byte? {
        val nextByte = inputStream.read()

        // read() returns -1 at end of stream, which becomes null; any other value from 0 to 255 is
        // narrowed to a signed byte.
        return when (nextByte) {
            -1 -> null
            else -> nextByte.toByte()
        }
    }

    override fun readBytes(count: Int): ByteArray {
        // readNBytes returns fewer than count bytes only when the stream ends first.
        return inputStream.readNBytes(count)
    }
}
