/*
 * Stand-in for Google Play services, the device's service behind play-services-location, which this
 * host lacks: it answers the location-settings check that SettingsClient sends to the service, from
 * the LocationManager's state, and plays the service's location dialog, the resolution of a failed
 * check. The served play-services-location runs as it is (its Task, Status, ResolvableApiException),
 * but for its SettingsClient's checkLocationSettings, whose call would go to the service: a Robolectric
 * shadow answers it. Registered for every run of the host in src/test/resources/robolectric.properties;
 * a device has the service itself.
 */
package stubs.playservices

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The SettingsClient that LocationServices.getSettingsClient hands out (play-services-location
 * 21.3.0's class): its check succeeds while a location provider is on, and otherwise fails with a
 * resolvable RESOLUTION_REQUIRED whose resolution opens [LocationSettingsDialog].
 */
@Implements(className = "com.google.android.gms.internal.location.zzda", isInAndroidSdk = false)
class ShadowSettingsClient {
    @RealObject
    private lateinit var client: GoogleApi<*>

    @Implementation
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val context = client.applicationContext
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        val providers = locationManager.allProviders
        val states = LocationSettingsStates(
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
            false,
            LocationManager.GPS_PROVIDER in providers,
            LocationManager.NETWORK_PROVIDER in providers,
            false,
        )
        if (states.isLocationUsable) {
            return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
        }
        val dialog = Intent(context, LocationSettingsDialog::class.java)
        val resolution = PendingIntent.getActivity(context, 0, dialog, PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(
            ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution)),
        )
    }
}

/** The service's dialog that asks to turn device location on: its result is OK once it is on. */
class LocationSettingsDialog : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage("To continue, turn on device location.")
            .setPositiveButton("Turn on") { _, _ ->
                // The device's location setting, which the service may change.
                shadowOf(getSystemService(LocationManager::class.java)).setLocationEnabled(true)
                answer(RESULT_OK)
            }
            .setNegativeButton("No thanks") { _, _ -> answer(RESULT_CANCELED) }
            .setOnCancelListener { answer(RESULT_CANCELED) }
            .show()
    }

    private fun answer(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {
        /**
         * The user at the dialog that [activity] launched: taps "Turn on" ([turnOn]) or "No thanks";
         * [activity] then gets the dialog's result. False when no dialog was launched.
         */
        fun answer(activity: Activity, turnOn: Boolean): Boolean {
            val launched = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == LocationSettingsDialog::class.java.name } ?: return false
            val dialog = Robolectric.buildActivity(LocationSettingsDialog::class.java, launched.intent).setup()
            val button = if (turnOn) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shadow = shadowOf(dialog.get())
            shadowOf(activity).receiveResult(launched.intent, shadow.resultCode, shadow.resultIntent)
            dialog.destroy()
            return true
        }
    }
}
