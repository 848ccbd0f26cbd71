package com.pelvitia.panoramax.baba.feature.login.ui.login

internal val String.Companion.EMPTY: String get() = ""

/**
 * next_url is the percent-encoded "/account", so login returns to the account path.
 */
private const val URL_LOGIN = "/api/auth/login?next_url=%2Faccount"
private const val URL_ACCOUNT = "/account"
