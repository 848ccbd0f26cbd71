/*
 * Defines file access addressed by string URIs: existence checks, deletion, raw reads, Kim byte
 * readers and writers, and thumbnails as bytes, plus SD card and app directory queries.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.service

import com.ashampoo.kim.input.ByteReader
import com.ashampoo.kim.output.ByteWriter

import java.io.FileNotFoundException

interface FileSystemService {

    fun onFileDeleted()

    val fileDir: String

    fun isSdCardAvailable(): Boolean

    fun loadThumbnail(uri: String, widthMin: Int, heightMin: Int): ByteArray?

    fun getByteReader(uri: String): ByteReader?

    fun getByteWriter(uri: String): ByteWriter

    @Throws(FileNotFoundException::class)
    fun readBytes(uri: String): ByteArray?

    fun exists(uri: String): Boolean

    fun delete(uri: String)
}
