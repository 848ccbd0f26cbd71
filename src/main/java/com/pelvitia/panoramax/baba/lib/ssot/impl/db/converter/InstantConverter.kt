package com.pelvitia.panoramax.baba.lib.ssot.impl.db.converter

import androidx.room.TypeConverter
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * A utility class that provides methods to convert between Instant and String.
 * This is particularly useful when dealing with instants in a context where they
 * need to be serialized or deserialized, such as when storing dates in a database.
 */
internal class InstantConverter {
    /**
     * Converts an Instant to its string representation.
     *
     * This method relies on the `toString` function of the Instant.
     *
     * @param instant The Instant to be converted, may be null.
     * @return The string representation of the Instant instance, or null if the instant is null.
     */
    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun instantToString(instant: Instant?): String? = instant?.toString()


    /**
     * Converts a string representation of an Instant to an Instant object.
     *
     * @param instantString The string representation of the Instant to be converted.
     * @return The Instant object parsed from the provided string.
     */
    @OptIn(ExperimentalTime::class)
    @TypeConverter
    fun stringToInstant(instantString: String): Instant = Instant.parse(instantString)
}
