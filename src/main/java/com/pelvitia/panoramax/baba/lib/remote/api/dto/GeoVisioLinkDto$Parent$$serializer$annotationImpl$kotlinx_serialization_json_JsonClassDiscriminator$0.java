/*
 * Supplies a runtime instance of the JsonClassDiscriminator annotation, so serializer code can
 * hold and query it like an annotation read by reflection. It keeps one non-null discriminator
 * string and reports JsonClassDiscriminator as its annotation type. Equality, hashing and printing
 * all derive from that string alone, so it equals any other JsonClassDiscriminator with the same
 * discriminator.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto;

import java.lang.annotation.Annotation;
import java.util.Objects;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class GeoVisioLinkDto$Parent$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0
        implements JsonClassDiscriminator {
    private final String discriminator;

    public GeoVisioLinkDto$Parent$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0(
            String discriminator) {
        // A null argument fails here with a NullPointerException naming "discriminator", so
        // hashCode and toString can use the field without null checks.
        this.discriminator = Objects.requireNonNull(discriminator, "discriminator");
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }

    @Override
    public String discriminator() {
        return discriminator;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonClassDiscriminator)) {
            return false;
        }
        return Objects.equals(discriminator(), ((JsonClassDiscriminator) other).discriminator());
    }

    @Override
    public int hashCode() {
        // Annotation hash contract: (member name hash * 127) xor member value hash
        return "discriminator".hashCode() * 127 ^ discriminator.hashCode();
    }

    @Override
    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=" + discriminator + ")";
    }
}
