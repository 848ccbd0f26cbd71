/*
 * Implements SequenceApi by combining local DAOs, two GeoVisio collection web services and a
 * paging mediator. Local sequence reads come from sequenceDao and are mapped to DSOs against
 * fileSystemService.fileDir, mostly on the injected dispatcher. The paged list puts local
 * sequences as header items above remote ones, which SequencesMediator writes into
 * remoteSequenceDao and remoteKeyDao. A sequence row is inserted before its photos, and the first
 * photo added renames the sequence and produces its thumbnail. Most mutating methods turn thrown
 * exceptions into Result.failure through runCatching; addPhoto does not.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import co.touchlab.kermit.Logger
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AddPhotoInputDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceWithPhotosDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.AccountDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteKeyEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.SequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequenceNameEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.UpdateSequencePublishStatusEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.error.CannotCreateSequenceException
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.KimExt
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.addGpsImgDirection
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.addSoftware
import com.pelvitia.panoramax.baba.lib.ssot.impl.extension.createThumbnail
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.uriToPhotoEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.paging.SequencesMediator
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.ApplicationService
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlinx.io.files.SystemFileSystem

@OptIn(ExperimentalUuidApi::class, ExperimentalPagingApi::class, ExperimentalTime::class)
class SequenceApiImpl(
    private val photoApi: PhotoApi,
    private val sequenceDao: SequenceDao,
    internal val remoteSequenceDao: RemoteSequenceDao,
    internal val remoteKeyDao: RemoteKeyDao,
    private val photoDao: PhotoDao,
    private val userInstanceWebService: UserInstanceGeoVisioCollectionWebService,
    private val metaCatalogWebService: MetaCatalogGeoVisioCollectionWebService,
    internal val fileSystemService: FileSystemService,
    private val applicationService: ApplicationService,
    private val accountDataStore: AccountDataStore,
    internal val dispatcher: CoroutineDispatcher,
) : SequenceApi {

    /**
     * Scope created here and used by cachedIn, so remote PagingData is shared across collectors
     * for as long as this object keeps the scope.
     */
    internal val scope = CoroutineScope(dispatcher)

    override fun observeSequencesWithPhotos(): Flow<List<SequenceWithPhotosDso>> =
        sequenceDao.observeSequencesWithPhotos()
            .map { sequences -> sequences.map { sequence -> sequence.toDso() } }
            .flowOn(dispatcher)

    /**
     * Each change of the user id makes flatMapLatest drop the previous pager and build a new
     * cached one. Each local list emission is then combined with the latest remote PagingData.
     * distinctUntilChanged skips re-folding when the local list is equal to the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeSequencesPaging(): Flow<PagingData<SequenceDso>> =
        sequenceDao.observeSequencesWithPhotoInfo()
            // Local sequences are inserted as headers one by one, so they are reversed to keep their order
            .map { sequences -> sequences.reversed() }
            .distinctUntilChanged()
            .combine(accountDataStore.observeUserId().flatMapLatest { remoteSequencesPaging().cachedIn(scope) }) { localSequences, remoteSequences ->
                val remotePaging = remoteSequences.map { remoteSequence -> remoteSequence.toDso() }
                // Each insertHeaderItem places its item above everything inserted so far. With
                // local [A, B, C] reversed to [C, B, A], C goes in first, then B above it, then A,
                // giving A, B, C followed by remote items. Sequences whose toDso returns null are
                // skipped.
                localSequences.fold(remotePaging) { acc, sequence ->
                    sequence.toDso(fileSystemService.fileDir)?.let { dso ->
                        acc.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, dso)
                    } ?: acc
                }
            }

    /**
     * Rows with a null sequence are dropped here because their publishStatus is null rather than
     * NOT_SUBMITTED. mapNotNull then drops rows that toDso cannot map.
     */
    override fun observeSequencesNotPublished(): Flow<List<SequenceDso>> =
        sequenceDao.observeSequencesWithPhotoInfo()
            .map { sequences ->
                sequences.filter { it.sequence?.publishStatus == SequenceEntity.PublishStatus.NOT_SUBMITTED }
            }
            .map { sequences -> sequences.mapNotNull { it.toDso(fileSystemService.fileDir) } }
            .flowOn(dispatcher)

    override fun observeLastCurrentSequence(): Flow<SequenceDso?> =
        sequenceDao.observeLastSequenceWithPhotoInfo()
            .map { sequence -> sequence?.toDso(fileSystemService.fileDir) }
            .flowOn(dispatcher)

    /**
     * Every emission where the local row is missing or unmappable triggers a new network call, so
     * a sequence that is not stored locally is fetched again on each emission of the DAO flow.
     */
    override fun observeSequence(isUserOwner: Boolean, sequenceId: String): Flow<Result<SequenceDso>> =
        sequenceDao.observeSequenceWithPhotoInfo(sequenceId)
            .map { sequence ->
                sequence?.toDso(fileSystemService.fileDir)?.let { Result.success(it) }
                    ?: remoteSequence(isUserOwner, sequenceId)
            }
            .flowOn(dispatcher)

    /**
     * isUserOwner picks the user's own instance over the meta catalog, and the same flag is passed
     * to toDso. Failures are returned unchanged.
     */
    internal suspend fun remoteSequence(
        isUserOwner: Boolean,
        sequenceId: String
    ): Result<SequenceDso> = (if (isUserOwner) userInstanceWebService.getCollection(sequenceId)
    else metaCatalogWebService.getCollection(sequenceId)).fold(
        onSuccess = { data -> Result.success(data.toDso(isUserOwner)) },
        onFailure = { error -> Result.failure(error) }
    )

    override suspend fun createSequence(): Result<String> = runCatching {
        // Reuses the most recent sequence when it is still NOT_SUBMITTED with zero photos, so
        // repeated calls do not pile up empty sequences. Such a sequence keeps its id as its name
        // until addPhoto renames it.
        sequenceDao.getLastSequenceWithPhotoInfo()?.let {
            if (it.sequence?.publishStatus == SequenceEntity.PublishStatus.NOT_SUBMITTED && it.totalPhotos == 0) {
                return@runCatching it.sequence!!.id
            }
        }
        val sequenceId = Uuid.random().toString()
        sequenceDao.insertSequence(
            SequenceEntity(
                id = sequenceId,
                name = sequenceId,
                createDate = Clock.System.now(),
                publishStatus = SequenceEntity.PublishStatus.NOT_SUBMITTED
            )
        ).apply {
            Logger.d("Sequence ID : $sequenceId")
            // A -1 row id from insertSequence is treated as a failed insert. The thrown
            // CannotCreateSequenceException becomes Result.failure through runCatching.
            if (this == -1L) throw CannotCreateSequenceException()
        }
        sequenceId
    }

    override suspend fun createSequence(photoUris: List<String>): Result<Unit> = runCatching {
        // An empty list returns success without creating any sequence, which also keeps addPhotos
        // away from its first() call.
        if (photoUris.isEmpty()) return@runCatching
        val sequenceId = Uuid.random().toString()
        // The sequence is inserted as WAITING while its photos are added, so
        // observeSequencesNotPublished does not list it yet. It switches to NOT_SUBMITTED only
        // after addPhotos succeeds. If addPhotos fails, getOrThrow rethrows, the sequence stays
        // WAITING and the result is a failure.
        sequenceDao.insertSequence(
            SequenceEntity(
                id = sequenceId,
                name = getNameSequence(Clock.System.now()),
                createDate = Clock.System.now(),
                publishStatus = SequenceEntity.PublishStatus.WAITING
            )
        )

        addPhotos(sequenceId, photoUris).getOrThrow()
        sequenceDao.updateSequencePublishStatus(UpdateSequencePublishStatusEntity(sequenceId, SequenceEntity.PublishStatus.NOT_SUBMITTED))
    }

    override suspend fun addPhoto(photoInput: AddPhotoInputDso): Result<Unit> {
        // The image file is rewritten in place with heading and software EXIF tags before the
        // entity is built. The software tag reads like "package (version)", becoming "package ()"
        // when versionName is null. Exceptions from here onward propagate to the caller.
        KimExt.addTag(
            { fileSystemService.getByteReader(photoInput.uri) },
            { fileSystemService.getByteWriter(photoInput.uri) },
        ) { tiffOutputSet ->
            tiffOutputSet.addGpsImgDirection(photoInput.metadata.userHeading)
            tiffOutputSet.addSoftware("${applicationService.packageName} (${applicationService.versionName ?: ""})")
        }
        val photoEntity = photoInput.toEntity(fileSystemService)
        // This check must run before insertPhoto. Otherwise the photo would already count, and the
        // rename from the photo's createDate and the thumbnail creation would never happen.
        if (!sequenceDao.sequenceHasPhotos(photoInput.sequenceId)) {
            sequenceDao.updateSequenceName(
                UpdateSequenceNameEntity(photoInput.sequenceId, getNameSequence(photoEntity.createDate))
            )
            fileSystemService.createThumbnail(photoInput.sequenceId, photoInput.uri)
        }
        photoDao.insertPhoto(photoEntity)
        return Result.success(Unit)
    }

    override suspend fun addPhotos(
        sequenceId: String,
        photoUris: List<String>
    ): Result<Unit> = runCatching {
        // All entities are inserted in one call, and the thumbnail is taken from the first uri. An
        // empty list makes first() throw, which runCatching reports as a failure.
        val photoEntities = photoUris.map { photoInput ->
            photoInput.uriToPhotoEntity(sequenceId, fileSystemService)
        }
        photoDao.insertPhotos(photoEntities)
        fileSystemService.createThumbnail(sequenceId, photoUris.first())
    }

    /**
     * Only the image files are removed; photo and sequence rows stay in the database.
     * onFileDeleted runs once, after every file is deleted.
     */
    override suspend fun deleteFilePhotos(sequenceId: String) = withContext(dispatcher) {
        runCatching {
            photoDao.getPhotos(sequenceId).forEach {
                photoDao.getPhoto(it.id)?.let { photo ->
                    fileSystemService.delete(photo.uri)
                }
            }
            fileSystemService.onFileDeleted()
        }
    }

    override suspend fun deleteSequence(sequenceId: String) = withContext(dispatcher) {
        runCatching {
            // Photo ids are read before the sequence row is deleted. Deletion then goes through
            // photoApi, the sequence row, and finally the thumbnail file. mustExist = false means
            // a missing thumbnail is not an error.
            val photoIds = photoDao.getPhotos(sequenceId).map { it.id }
            photoApi.deletePhotos(photoIds)
            sequenceDao.deleteSequence(sequenceId)
            SystemFileSystem.delete(
                SequenceDso.getThumbPath(fileSystemService.fileDir, sequenceId),
                mustExist = false
            )
        }
    }

    override suspend fun updateSequenceName(sequenceId: String, newName: String): Result<Unit> =
        runCatching {
            sequenceDao.updateSequenceName(UpdateSequenceNameEntity(sequenceId, newName))
        }

    /**
     * Builds names as year_month_day_hour_minute_second in the device's current time zone. Its
     * output is used both for imported sequences and when the first photo is added.
     */
    @Suppress("MagicNumber")
    private fun getNameSequence(instant: Instant) : String {
        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        val formatter = LocalDateTime.Format {
            year()
            char('_')
            monthNumber()
            char('_')
            dayOfMonth()
            char('_')
            hour()
            char('_')
            minute()
            char('_')
            second()
        }
        return localDateTime.format(formatter)
    }

    /**
     * Pages hold ten items. The mediator callbacks, in order, fetch a page for a user and url,
     * supply the user id, read the stored key, store a page (key, then rows), clear keys and rows,
     * and prune sent sequences. The UI reads pages only from remoteSequenceDao, never directly
     * from the network.
     */
    fun remoteSequencesPaging() = Pager(
        PagingConfig(pageSize = 10),
        remoteMediator = SequencesMediator(
            { userId, limit, url -> userInstanceWebService.getCatalogPaging(userId, limit, url) },
            { accountDataStore.getUserId() },
            { remoteKeyDao.remoteKeyByQuery(SequencesMediator.QUERY) },
            { children, nextKey ->
                remoteKeyDao.insertOrReplace(
                    RemoteKeyEntity(
                        SequencesMediator.QUERY,
                        nextKey
                    )
                )
                remoteSequenceDao.insertAll(children.map { it.toEntity() })
            },
            {
                remoteKeyDao.deleteByQuery(SequencesMediator.QUERY)
                remoteSequenceDao.clearAll()
            },
            {
                removeSequenceSent()
            }
        )
    ) {
        remoteSequenceDao.pagingSource()
    }.flow

    /**
     * When fetching upload sets fails or returns no list, this returns without touching local
     * data. Otherwise, each waiting local sequence whose upload set id is no longer listed by the
     * server has its row and thumbnail deleted.
     */
    private suspend fun removeSequenceSent() {
        val sequenceProcessing =
            userInstanceWebService.getUploadSets().getOrNull()?.uploadSets?.map { it.id }
                ?: return
        sequenceDao.getSequencesWithUploadSetIdNotNullAndWaitingForProcess().forEach {
            val uploadSetId = it.uploadSetId
            if (uploadSetId != null && uploadSetId !in sequenceProcessing) {
                sequenceDao.deleteSequence(it.id)
                val path = SequenceDso.getThumbPath(fileSystemService.fileDir, it.id)
                SystemFileSystem.delete(path, false)
            }
        }
    }
}
