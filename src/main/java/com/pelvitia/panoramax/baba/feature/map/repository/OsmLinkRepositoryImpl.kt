/*
 * Adapts an OsmApi to the OsmLinkRepository contract: it converts API models to domain models with
 * mappers and passes settings calls straight through. The main path is sendLinks. It checks login,
 * and then upload groups links by element, fetches each element's latest tags and merges the photo
 * ids into them. Only the elements whose tags changed are uploaded as one batch, and then every
 * photo-to-element link is recorded. Failures inside upload become NotLogged or Error results
 * instead of exceptions.
 */
package com.pelvitia.panoramax.baba.feature.map.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLink
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.domain.model.PanoramaxTags
import com.pelvitia.panoramax.baba.feature.map.domain.model.PhotoLinkRequest
import com.pelvitia.panoramax.baba.feature.map.domain.model.SendOsmLinksResult
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository
import com.pelvitia.panoramax.baba.feature.map.mapper.toLinkedPhoto
import com.pelvitia.panoramax.baba.feature.map.mapper.toOsmElement
import com.pelvitia.panoramax.baba.feature.map.mapper.toOsmLinkOptions
import com.pelvitia.panoramax.baba.feature.map.mapper.toPhotoLinkRequest
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.error.OsmNotLoggedException
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LinkedPhotoDso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OsmLinkRepositoryImpl(
    private val osmApi: OsmApi,
) : OsmLinkRepository {

    /**
     * Elements that toOsmElement cannot convert (null) are dropped, while an API failure stays
     * inside the returned Result.
     */
    override suspend fun getElements(boundingBox: BoundingBox): Result<List<OsmElement>> =
        osmApi.getElementsInBoundingBox(
            boundingBox.minLatitude,
            boundingBox.minLongitude,
            boundingBox.maxLatitude,
            boundingBox.maxLongitude,
        ).map { elements -> elements.mapNotNull { it.toOsmElement() } }

    override suspend fun sendLinks(links: List<OsmLink>): SendOsmLinksResult {
        // Login is read from the flow's current value before any network work; a session lost
        // during the upload is still caught below through OsmNotLoggedException.
        if (!osmApi.observeIsLogged().first()) return SendOsmLinksResult.NotLogged
        // Any throwable from upload, including getOrThrow failures and the non-null assertion on
        // the fetched element, is turned into a result here rather than reaching the caller.
        return runCatching { upload(links) }.getOrElse { e ->
            if (e is OsmNotLoggedException) SendOsmLinksResult.NotLogged else SendOsmLinksResult.Error
        }
    }

    private suspend fun upload(links: List<OsmLink>): SendOsmLinksResult {
        // 1. Add/update the `panoramax` tag for every linked object.
        val byElement = links.groupBy { it.element.type to it.element.id }
        // Grouping by type and id gives one fetch and one edit per element; for example, two links
        // on node 5 yield a single modified node carrying both links' photo ids.
        val modified = byElement.mapNotNull { (key, elementLinks) ->
            val (type, id) = key
            // The current element is fetched so the edit starts from its latest tags. A failed
            // fetch, or an element that no longer exists, throws and aborts before anything is
            // uploaded.
            val latest = osmApi.getElement(type.osmName, id).getOrThrow()!!
            val photoIds = elementLinks.flatMap { link -> link.photos.map { it.id } }
            val tags = PanoramaxTags.addPhotos(latest.tags, photoIds)
            // An element whose tags are unchanged after the merge, because its photos were already
            // tagged, is left out of the upload.
            if (tags == latest.tags) null else latest.copy(tags = tags)
        }
        // When no element changed, no modifications are uploaded and changesetId stays null, yet
        // the links are still recorded below.
        val changesetId: Long? = if (modified.isEmpty()) {
            null
        } else {
            // Photos are counted by distinct id across all links, so a photo linked to two objects
            // counts once in the message.
            val photoCount = links.flatMap { it.photos }.distinctBy { it.id }.size
            osmApi.uploadModifications(
                "Liaison de $photoCount photo(s) Panoramax à ${modified.size} objet(s) (étiquette panoramax)",
                modified,
            ).getOrThrow()
        }
        // 2. Record each photo/object link.
        osmApi.addLinkedPhotos(
            links.flatMap { link ->
                link.photos.map { photo ->
                    LinkedPhotoDso(
                        photo.id,
                        photo.sequenceId,
                        photo.location.latitude,
                        photo.location.longitude,
                        link.element.type.osmName,
                        link.element.id,
                    )
                }
            },
        )
        // The count reported is the number of distinct elements linked, including those that
        // needed no tag change.
        return SendOsmLinksResult.Success(changesetId, byElement.size)
    }

    override fun observeLinkedPhotos(): Flow<List<LinkedPhoto>> =
        osmApi.observeLinkedPhotos().map { photos -> photos.mapNotNull { it.toLinkedPhoto() } }

    override fun observeOptions(): Flow<OsmLinkOptions> =
        osmApi.observeLinkOptions().map { it.toOsmLinkOptions() }

    /**
     * Suspends until the options flow emits and returns its first value.
     */
    override suspend fun getOptions(): OsmLinkOptions = observeOptions().first()

    override suspend fun setLinkButtonVisible(visible: Boolean) =
        osmApi.setLinkButtonVisible(visible)

    override suspend fun setEvChargingTheme(enabled: Boolean) = osmApi.setEvChargingTheme(enabled)

    override suspend fun setHelpSeen() = osmApi.setHelpSeen()

    override suspend fun setPhotoAnnotation(enabled: Boolean) = osmApi.setPhotoAnnotation(enabled)

    override fun observeIsLogged(): Flow<Boolean> = osmApi.observeIsLogged()

    override suspend fun createLoginUrl(): String = osmApi.createLoginUrl()

    /**
     * A null request stays null, and only non-null requests are mapped.
     */
    override fun observePhotoLinkRequest(): Flow<PhotoLinkRequest?> =
        osmApi.observePhotoLinkRequest().map { it?.toPhotoLinkRequest() }

    override fun clearPhotoLinkRequest() = osmApi.clearPhotoLinkRequest()
}
