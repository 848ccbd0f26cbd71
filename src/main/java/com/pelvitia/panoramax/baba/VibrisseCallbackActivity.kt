package com.pelvitia.panoramax.baba

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Réceptacle de l'OAuth callback Vibrisse.
 *
 * Cette activité joue le rôle de **passerelle** : elle consomme l'URI reçue,
 * la transmet à [OsmApi.completeLogin], affiche le résultat dans un toast puis
 * redirige vers MainActivity.
 */
class VibrisseCallbackActivity : ComponentActivity() {
    private val osmApi: OsmApi by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched without data, there is no callback to complete, so the activity just closes.
        val callbackUri = intent?.data?.toString()
        if (callbackUri == null) {
            finish()
            return
        }
        // lifecycleScope cancels this when the activity is destroyed, skipping the toast and
        // redirect.
        lifecycleScope.launch {
            val result = osmApi.completeLogin(callbackUri)
            Toast
                .makeText(
                    this@VibrisseCallbackActivity,
                    if (result.isSuccess) R.string.osm_link_login_success else R.string.osm_link_login_error,
                    Toast.LENGTH_LONG
                ).show()
            startActivity(Intent(this@VibrisseCallbackActivity, MainActivity::class.java).apply {
                // Reuses an existing MainActivity and clears activities above it instead of
                // stacking a new instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            // Finishing keeps this passthrough activity out of the back stack.
            finish()
        }
    }
}
