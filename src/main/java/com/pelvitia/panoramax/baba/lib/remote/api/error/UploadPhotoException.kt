package com.pelvitia.panoramax.baba.lib.remote.api.error

import com.pelvitia.panoramax.baba.lib.remote.api.dto.UploadPhotoErrorDto

/**
 * A photo upload refused by the instance, with the error body it sent.
 */
class UploadPhotoException(
    val error: UploadPhotoErrorDto,
) : Exception(error.message)
