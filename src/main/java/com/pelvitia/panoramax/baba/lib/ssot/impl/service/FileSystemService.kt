package com.pelvitia.panoramax.baba.lib.ssot.impl.service

import de.velmeto.kim.input.ByteReader
import de.velmeto.kim.output.ByteWriter

import java.io.FileNotFoundException

interface FileSystemService {

    fun onFileDeleted()

    fun getFileDir(): String

    fun isSdCardAvailable(): Boolean

    /**
     * Returns JPEG bytes, or null when no bitmap could be produced.
     */
    fun loadThumbnail(uri: String, widthMin: Int, heightMin: Int): ByteArray?

    fun getByteReader(uri: String): ByteReader?

    fun getByteWriter(uri: String): ByteWriter

    /**
     * Null means the resolver gave no stream or the URI has no path. A missing target throws
     * instead.
     */
    @Throws(FileNotFoundException::class)
    fun readBytes(uri: String): ByteArray?

    fun exists(uri: String): Boolean

    fun delete(uri: String)
}
