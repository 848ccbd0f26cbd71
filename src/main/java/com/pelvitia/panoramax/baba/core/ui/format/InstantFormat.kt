/*
 * Formats a kotlin.time Instant as a medium date and medium time string. On API 26 and above it
 * uses a localized java.time formatter, and below that a fixed-pattern ICU SimpleDateFormat. It
 * can then title-case the first character for use as a heading. A preview renders one instant both
 * ways.
 */
package com.pelvitia.panoramax.baba.core.ui.format

import android.icu.text.SimpleDateFormat
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewLightDark
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * Used only below API 26. This pattern is not localized, so it always prints day, month, year,
 * then 24-hour time.
 */
private const val FORMAT_PATTERN = "dd MM yyyy HH:mm:ss"

@Composable
fun Instant.formatDateTimeMediumMedium(
    isTitle: Boolean = false,
    locale: Locale = Locale.getDefault(),
): String {
    val formattedDate =
        if (Build.VERSION.SDK_INT >= 26) {
            // An Instant has no calendar fields, so withZone supplies the device zone and makes
            // the formatter accept it.
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM)
                .withZone(ZoneId.systemDefault())
                .format(this.toJavaInstant())
        } else {
            // This constructor applies the default locale and default time zone.
            val formatter = SimpleDateFormat(FORMAT_PATTERN)
            formatter.format(Date(this.toEpochMilliseconds()))
        }
    // The guard stops formattedDate[0] from throwing when the result is empty.
    return if (formattedDate.isNotEmpty()) {
        "${formattedDate[0].run { if (isTitle && isLowerCase()) titlecase(locale) else toString() }}${
            formattedDate.substring(
                1,
            )
        }"
    } else {
        // An empty string comes back unchanged.
        formattedDate
    }
}

@Suppress("MagicNumber")
@PreviewLightDark
@Composable
private fun InstantFormatPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The output shows the device zone, so the printed date or hour can differ from the UTC
        // value.
        Text(text = Instant.parse("2022-07-07T01:30:20Z").formatDateTimeMediumMedium())
        Text(text = Instant.parse("2022-07-07T01:30:20Z").formatDateTimeMediumMedium(true))
    }
}
