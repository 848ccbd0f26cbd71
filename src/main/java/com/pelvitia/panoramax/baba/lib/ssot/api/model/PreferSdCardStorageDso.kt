/*
 * A three-value preference: NOT_APPLICABLE is a separate case from YES and NO.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

enum class PreferSdCardStorageDso {
    YES,
    NO,
    NOT_APPLICABLE,
}
