/*
 * Rewrites image metadata with Kim, reading from a source factory and writing to a sink factory.
 * addTag calls the reader factory twice, once to parse the existing metadata and once for the
 * lossless EXIF rewrite, so the factory must return a fresh reader each time. Both methods build
 * the new image in memory first and copy it to the writer only after Kim has finished.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.extension

import com.ashampoo.kim.Kim
import com.ashampoo.kim.format.jpeg.JpegRewriter
import com.ashampoo.kim.format.tiff.write.TiffOutputSet
import com.ashampoo.kim.input.ByteReader
import com.ashampoo.kim.input.use
import com.ashampoo.kim.model.MetadataUpdate
import com.ashampoo.kim.output.ByteArrayByteWriter
import com.ashampoo.kim.output.ByteWriter

object KimExt {
  fun addTag(
      byteReader: () -> ByteReader?,
      byteWriter: () -> ByteWriter?,
      block: (TiffOutputSet) -> Unit,
  ) {

    val metadataRead = byteReader()?.let { Kim.readMetadata(it) }
    metadataRead?.let { metadata ->

      val outputSet =
          metadata.exif?.createOutputSet() ?: TiffOutputSet()
      block(outputSet)

      byteReader()?.let {
        val byteArrayByteWriter = ByteArrayByteWriter()
        JpegRewriter.updateExifMetadataLossless(
            it,
            byteArrayByteWriter,
            outputSet,
        )
        val exif = byteWriter()

        exif?.use { outputStream ->
          outputStream.write(byteArrayByteWriter.toByteArray())
        }
      }
    }
  }

  fun update(
      byteReader: () -> ByteReader?,
      byteWriter: () -> ByteWriter?,
      update: MetadataUpdate,
  ) {
    byteReader()?.let { reader ->
      val byteArrayByteWriter = ByteArrayByteWriter()
      Kim.update(
          reader,
          byteArrayByteWriter,
          update,
      )
      // If the writer factory returns null, the rewritten bytes are discarded.
      byteWriter()?.use { output -> output.write(byteArrayByteWriter.toByteArray()) }
    }
  }
}
