/*
 * Two-state login status, the value type emitted by observeLoginStatus.
 */
package com.pelvitia.panoramax.baba.lib.login.api.model

enum class LoginStatus {
    CONNECTED,
    DISCONNECTED
}
