/*
 * Decides whether device location is usable and, if not, leads the user to turn it on, ending in
 * one of the supplied callbacks. AskLocation.launch checks the GPS provider and airplane mode
 * first. It then asks Play services whether a high-accuracy request can be met, and falls back to
 * a LocationManager check with a confirmation dialog. Any settings screen to show is handed out as
 * an IntentSenderRequest. rememberAskLocation feeds that request to an activity-result launcher,
 * whose result picks onSuccess or onFailure.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.pelvitia.panoramax.baba.lib.map.impl.R

/**
 * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000. It is used only as the interval of the
 * request built in launch.
 */
private const val INTERVAL_MILLIS = 1000L * 60L * 60L

class AskLocation(
    val context: Context,
    val onSuccess: () -> Unit,
    val onAirplaneMode: () -> Unit,
    val onLaunchSettingsRequest: (IntentSenderRequest) -> Unit,
) {
    fun launch() {
        // Order matters: GPS being on wins even in airplane mode, and airplane mode ends the flow
        // without any settings prompt.
        when {
            hasGpsOn() -> {
                onSuccess()
                return
            }

            hasAirplaneOn() -> {
                onAirplaneMode()
                return
            }

            else -> {
                val client = LocationServices.getSettingsClient(context)
                // A null apiKey skips the Play services check and goes straight to the
                // LocationManager fallback.
                if (client.apiKey != null) {
                    val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MILLIS).build()
                    val builder = LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .build()
                    client.checkLocationSettings(builder)
                        .addOnSuccessListener { onSuccess() }
                        .addOnFailureListener { exception ->
                            if (exception is ResolvableApiException) {
                                // Play services supplies its own resolution prompt, and its
                                // outcome comes back through the launcher built in
                                // rememberAskLocation.
                                onLaunchSettingsRequest(IntentSenderRequest.Builder(exception.resolution).build())
                            } else {
                                checkLocationSettings(
                                    context = context,
                                    onSuccess = onSuccess,
                                    onLaunchSettingsRequest = onLaunchSettingsRequest,
                                )
                            }
                        }
                } else {
                    checkLocationSettings(
                        context = context,
                        onSuccess = onSuccess,
                        onLaunchSettingsRequest = onLaunchSettingsRequest,
                    )
                }
            }
        }
    }

    /**
     * Calls onSuccess if any location provider is enabled. Otherwise it asks the user first and
     * opens the system location settings screen only after confirmation, wrapping the intent as an
     * IntentSenderRequest.
     */
    private fun checkLocationSettings(
        context: Context,
        onSuccess: () -> Unit,
        onLaunchSettingsRequest: (IntentSenderRequest) -> Unit,
    ) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            onSuccess()
        } else {
            dialogEnableLocation(context) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // An explicit mutability flag is required when targeting Android 12 or later.
                // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on
                // repeated calls.
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                onLaunchSettingsRequest(intentSenderRequest)
            }
        }
    }

    /**
     * The negative button only dismisses the dialog and calls no callback, so the flow stops there
     * without reporting success or failure.
     */
    fun dialogEnableLocation(context: Context, onPositiveClick: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.dialog_location_title))
            .setPositiveButton(context.getString(R.string.dialog_location_enable)) { _, _ ->
                onPositiveClick()
            }
            .setNegativeButton(context.getString(R.string.dialog_location_no), null)
            .show()
    }

    private fun hasGpsOn(): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java)
        // A missing LocationManager counts as GPS off.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    private fun hasAirplaneOn(): Boolean {
        // An absent setting defaults to 0, meaning off; any non-zero value counts as airplane mode
        // on.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0
    }
}

@Composable
fun rememberAskLocation(
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    onAirplaneMode: () -> Unit,
): AskLocation {
    val context = LocalContext.current
    val settingResultRequest =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            // Unless location is enabled afterwards, any result other than RESULT_OK, including the
            // user backing out, is reported as a failure.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (it.resultCode == Activity.RESULT_OK || LocationManagerCompat.isLocationEnabled(locationManager)) {
                onSuccess()
            } else {
                onFailure()
            }
        }

    // remember has no keys, so the AskLocation created on first composition keeps that first
    // context and those first callbacks across recompositions. The launcher's result callback, by
    // contrast, is kept current by rememberLauncherForActivityResult.
    return remember {
        AskLocation(
            context = context,
            onSuccess = onSuccess,
            onAirplaneMode = onAirplaneMode,
            onLaunchSettingsRequest = settingResultRequest::launch,
        )
    }
}
