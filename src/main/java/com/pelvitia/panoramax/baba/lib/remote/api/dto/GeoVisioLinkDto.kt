/*
 * Models the typed link objects of a GeoVisio API response so kotlinx.serialization can decode
 * each entry into its own subclass. The JSON value of "rel" picks the subclass, and every subclass
 * carries the link target in href. Only Child holds extra data about a child collection, while
 * Next and Prev may also carry an optional id.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlin.time.Instant

@Serializable
@JsonClassDiscriminator("rel")
sealed class GeoVisioLinkDto {

    @Serializable
    @SerialName("add_annotation")
    data class AddAnnotation(
        val href: String,
    ) : GeoVisioLinkDto()

    /**
     * If "geovisio:status" is absent, status falls back to READY; created is contextual, so the
     * Json instance must have an Instant serializer registered in its module or decoding fails.
     */
    @Serializable
    @SerialName("child")
    data class Child(
        val id: String,
        val title: String,
        val href: String,
        @SerialName("stats:items")
        val statsItems: GeoVisioStatsItemsDto,
        @SerialName("geovisio:status")
        val status: GeoVisioStatusDto = GeoVisioStatusDto.READY,
        @Contextual
        val created: Instant,
        val extent: GeoVisioExtentDto,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("collection")
    data class Collection(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("delete")
    data class Delete(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("edit")
    data class Edit(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("first")
    data class First(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("items")
    data class Items(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("last")
    data class Last(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("license")
    data class License(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("next")
    data class Next(
        val href: String,
        val id: String? = null,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("parent")
    data class Parent(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("prev")
    data class Prev(
        val href: String,
        val id: String? = null,
    ) : GeoVisioLinkDto()

    /**
     * Here the rel value is a full URI, matched literally as the discriminator.
     */
    @Serializable
    @SerialName("http://www.opengis.net/def/rel/ogc/1.0/queryables")
    data class Queryables(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("related")
    data class Related(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("root")
    data class Root(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("self")
    data class Self(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("upload_set")
    data class UploadSet(
        val href: String,
    ) : GeoVisioLinkDto()

    @Serializable
    @SerialName("via")
    data class Via(
        val href: String,
    ) : GeoVisioLinkDto()
}
