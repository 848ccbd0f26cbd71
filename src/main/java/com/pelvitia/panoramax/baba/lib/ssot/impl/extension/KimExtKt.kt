/*
 * Helpers that set single EXIF fields on a Kim TiffOutputSet. Each one removes the existing field
 * before adding the new value, so the tag is present only once.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.extension

import com.ashampoo.kim.common.RationalNumber
import com.ashampoo.kim.format.tiff.constant.GpsTag
import com.ashampoo.kim.format.tiff.constant.TiffTag
import com.ashampoo.kim.format.tiff.write.TiffOutputSet

private const val FULL_ROTATION_DEG = 360

private const val DIVISOR_DEGREE = 100L

/**
 * Add the [GpsTag.GPS_TAG_GPS_IMG_DIRECTION] tag from the user heading in degree to the exif of
 * the picture
 */
fun TiffOutputSet.addGpsImgDirection(userHeadingInDegree: Float) {
  val outputDirectory = getOrCreateGPSDirectory()

  // Negative headings are moved into the 0–360 range, so -90 becomes 270.
  val userHeadingInDegreePositive = if (userHeadingInDegree < 0f) {
    FULL_ROTATION_DEG + userHeadingInDegree
  } else {
    userHeadingInDegree
  }

  // The value is stored in hundredths of a degree and truncated, so 123.456 becomes 12345 and is
  // written as 12345/100 = 123.45.
  val direct = (userHeadingInDegreePositive * DIVISOR_DEGREE).toLong()

  outputDirectory.removeField(GpsTag.GPS_TAG_GPS_IMG_DIRECTION)
  outputDirectory.add(
      GpsTag.GPS_TAG_GPS_IMG_DIRECTION,
      RationalNumber.create(
          numerator = direct,
          divisor = DIVISOR_DEGREE,
      ),
  )

  outputDirectory.removeField(GpsTag.GPS_TAG_GPS_IMG_DIRECTION_REF)
  // In EXIF, "M" marks the direction as measured from magnetic north.
  outputDirectory.add(GpsTag.GPS_TAG_GPS_IMG_DIRECTION_REF, "M")
}

fun TiffOutputSet.addSoftware(software: String) {
  val outputDirectory = getOrCreateRootDirectory()
  outputDirectory.removeField(TiffTag.TIFF_TAG_SOFTWARE)
  outputDirectory.add(TiffTag.TIFF_TAG_SOFTWARE, software)
}
