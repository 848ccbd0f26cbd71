package com.pelvitia.panoramax.baba.lib.ssot.impl.error

/** Thrown when at least one photo of a sequence failed to upload; [cause] is the first failure. */
class CannotUploadAllPhotosException(cause: Throwable?) :
    Exception("Cannot upload all photos", cause)
