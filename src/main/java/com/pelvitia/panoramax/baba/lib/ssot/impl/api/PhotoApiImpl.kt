/*
 * Serves photo reads, edits and deletes by combining the local photo and sequence DAOs, two remote
 * collection web services and the file system. Location and direction edits first rewrite the
 * photo file's EXIF metadata when the stored photo has a uri, then update the database row, and
 * each edit returns its outcome as a Result. Deletion removes files, then rows, then rebuilds the
 * sequence thumbnail from the first remaining photo. Reads prefer local data and otherwise query
 * the user instance or meta catalog service, chosen by isUserOwner. Deletion and the paging
 * upstream run on the injected dispatcher.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map

import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoDirectionEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdatePhotoLocationEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.KimExt
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.addGpsImgDirection
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.createThumbnail
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toPhotoDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toPhotoWithNeighborsDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.paging.SequenceItemPaginationSource
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService

import com.ashampoo.kim.model.GpsCoordinates
import com.ashampoo.kim.model.MetadataUpdate

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class PhotoApiImpl constructor(
    private val photoDao: PhotoDao,
    private val sequenceDao: SequenceDao,
    private val userInstanceWebService: UserInstanceGeoVisioCollectionWebService,
    private val metaCatalogWebService: MetaCatalogGeoVisioCollectionWebService,
    private val fileSystemService: FileSystemService,
    private val dispatcher: CoroutineDispatcher
) : PhotoApi {

    /**
     * Any exception from the lookup, the EXIF rewrite or the row update becomes a failed Result
     * instead of propagating. A missing photo or a null uri skips only the file step, and the
     * database update still runs.
     */
    override suspend fun updateLocation(photoId: String, location: LatLngDso) = runCatching {
        val photo = photoDao.getPhoto(photoId)
        photo?.uri?.let {
            updatePhotoGpsCoordinatesExif(
                uri = it,
                fileSystemService = fileSystemService,
                location = location
            )
        }
        // Runs after the file write, so an EXIF failure leaves the stored coordinates unchanged.
        photoDao.updatePhotoLocation(
            updatePhotoLocationEntity = UpdatePhotoLocationEntity(
                id = photoId,
                latitude = location.latitude.value,
                longitude = location.longitude.value
            )
        )
    }

    /**
     * Follows the same order as updateLocation, but adds a GPS image direction tag through reader
     * and writer lambdas that both open the same uri.
     */
    override suspend fun updateDirection(photoId: String, direction: Float) = runCatching {
        val photo = photoDao.getPhoto(photoId)
        photo?.uri?.let {
            KimExt.addTag(
                byteReader = { fileSystemService.getByteReader(it) },
                byteWriter = { fileSystemService.getByteWriter(it) },
                block = { tiffOutputSet ->
                    tiffOutputSet.addGpsImgDirection(direction)
                }
            )
        }
        // Reached only when the tag write did not throw.
        photoDao.updatePhotoDirection(
            updatePhotoDirectionEntity = UpdatePhotoDirectionEntity(
                id = photoId,
                direction = direction
            )
        )
    }

    /**
     * An empty list does nothing and yields a successful Result of Unit.
     */
    override suspend fun deletePhotos(photoIds: List<String>) = withContext(dispatcher) {
        runCatching {
            if (photoIds.isNotEmpty()) {
                // The sequence id is read before any rows are deleted, because the rows are gone
                // afterwards. Only the first id's sequence gets a new thumbnail.
                val sequenceId = photoDao.getPhoto(photoIds.first())?.sequenceId
                photoIds.forEach { photoId ->
                    photoDao.getPhoto(photoId)?.let {
                        // Ids with no stored photo are skipped silently.
                        fileSystemService.delete(it.uri)
                    }
                }
                // Called once after the whole batch, not once per file.
                fileSystemService.onFileDeleted()
                photoDao.deletePhotos(photoIds)

                // If the sequence has no photos left, no thumbnail is created.
                if (sequenceId != null) {
                    sequenceDao.getSequenceWithPhotos(sequenceId)
                        ?.photos?.firstOrNull()
                        ?.uri?.let { uri ->
                            fileSystemService.createThumbnail(sequenceId, uri)
                        }
                }
            }
        }
    }

    /**
     * Remote results are mapped with the given sequenceId, while local results carry their own.
     */
    override suspend fun getPhotoWithNeighbors(
        isUserOwner: Boolean,
        sequenceId: String,
        photoId: String
    ) = runCatching {
        val photoWithNeighbors = photoDao.getPhotoWithNeighbors(photoId = photoId, sequenceId = sequenceId)
        // Falls back to the remote collection when no local mapping is available
        photoWithNeighbors?.toDso() ?: if (isUserOwner) {
            // getOrThrow turns a failed web call into the failed Result of the enclosing
            // runCatching.
            userInstanceWebService.getCollectionItem(sequenceId, photoId).getOrThrow()
        } else {
            metaCatalogWebService.getCollectionItem(sequenceId, photoId).getOrThrow()
        }.toPhotoWithNeighborsDso(sequenceId)
    }

    /**
     * Switches between local and remote paging when the sequence appears in or leaves the
     * database. distinctUntilChanged stops the pager from being rebuilt on repeated equal
     * emissions, and flatMapLatest cancels the previous pager. The cache lives in the collecting
     * coroutine's scope, so the pager and the database observation stop with the collector.
     */
    override fun observePhotosPaging(isUserOwner: Boolean, sequenceId: String) = flow {
        // Supplies the scope that cachedIn uses, which is the scope of the coroutine collecting
        // this flow.
        coroutineScope {
            emitAll(
                sequenceDao.isSequenceExist(sequenceId)
                    .distinctUntilChanged()
                    .flatMapLatest { isSequenceExist ->
                        if (isSequenceExist) {
                            // Used while the sequence row exists locally.
                            databaseSequenceItemPaging(sequenceId)
                        } else {
                            // Used while the sequence row is absent. The remote service is chosen
                            // with the same isUserOwner rule as getPhotoWithNeighbors.
                            remoteSequenceItemPaging(isUserOwner, sequenceId)
                        }
                    }
                    .flowOn(dispatcher)
                    .distinctUntilChanged()
                    .cachedIn(this)
            )
        }
    }

    /**
     * Takes the service as a parameter, but callers pass the class's own fileSystemService.
     */
    private fun updatePhotoGpsCoordinatesExif(
        uri: String,
        fileSystemService: FileSystemService,
        location: LatLngDso
    ) {
        // Writes the latitude and longitude values from location into the file's GPS metadata in
        // one update.
        KimExt.update(
            byteReader = { fileSystemService.getByteReader(uri) },
            byteWriter = { fileSystemService.getByteWriter(uri) },
            update = MetadataUpdate.GpsCoordinates(
                GpsCoordinates(
                    location.latitude.value,
                    location.longitude.value
                )
            )
        )
    }

    /**
     * Each invalidation calls the factory, which builds a fresh SequenceItemPaginationSource. Its
     * lambda forwards the limit and page it is given to the chosen service. Remote features are
     * mapped to photo DSOs tagged with sequenceId.
     */
    private fun remoteSequenceItemPaging(isUserOwner: Boolean, sequenceId: String) =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                SequenceItemPaginationSource { limit, page ->
                    if (isUserOwner) {
                        userInstanceWebService.getCollectionItemsPaging(sequenceId, limit, page)
                    } else {
                        metaCatalogWebService.getCollectionItemsPaging(sequenceId, limit, page)
                    }
                }
            }
        ).flow.map { pagingData ->
            pagingData.map { feature -> feature.toPhotoDso(sequenceId) }
        }

    /**
     * Pages through the DAO's paging source for the sequence, 20 rows at a time with placeholders
     * turned off, and maps each entity to its DSO.
     */
    private fun databaseSequenceItemPaging(sequenceId: String) =
        Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { photoDao.getPhotosPagingSource(sequenceId) }
        ).flow.map { pagingData ->
            pagingData.map { entity -> entity.toDso() }
        }

}
