package com.pelvitia.panoramax.baba

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/**
 * Registers the bare ComponentActivity that createComposeRule launches, which the app's manifest
 * does not declare; it must run before the compose rule.
 */
fun composeHost(): TestRule = object : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}
