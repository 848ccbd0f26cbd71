/*
 * Gives HttpClientProvider's contract its own type, implementable as a lambda.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.client

fun interface OsmHttpClientProvider : HttpClientProvider
