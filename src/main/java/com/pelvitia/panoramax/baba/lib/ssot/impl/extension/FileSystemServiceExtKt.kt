/*
 * Makes sure the thumbnail folder exists under fileDir, asks loadThumbnail for an image sized
 * THUMB_MIN_SIZE_PX on both sides, and writes the bytes to the sequence's thumb path.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.extension

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import com.ashampoo.kim.common.writeBytes
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

fun FileSystemService.createThumbnail(sequenceId: String, uri: String) {
  SystemFileSystem.createDirectories(Path(fileDir + SequenceDso.THUMB_FOLDER))
  val bytes = loadThumbnail(uri, SequenceDso.THUMB_MIN_SIZE_PX, SequenceDso.THUMB_MIN_SIZE_PX)
  // When loadThumbnail returns null nothing is written, so the folder may exist without a
  // thumbnail.
  bytes?.let { SequenceDso.getThumbPath(fileDir, sequenceId).writeBytes(it) }
}
