/*
 * Fetches a user's sequence catalog page by page as a RemoteMediator and hands each page's child
 * links and next href to onSuccess for storage. Prepend never fetches. Append resumes from the
 * stored remote key, and refresh starts with a null cursor and clears stored data. A missing user
 * id ends pagination without a fetch.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionsDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteKeyEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity

@OptIn(ExperimentalPagingApi::class)
internal class SequencesMediator(
    private val getCatalogPaging: suspend (
        userId: String,
        limit: Int,
        next: String?
    ) -> Result<GeoVisioCollectionsDto>,
    private val getUserId: suspend () -> String?,
    private val getRemoteKey: suspend () -> RemoteKeyEntity?,
    private val onSuccess: suspend (
        sequences: List<GeoVisioLinkDto.Child>,
        next: String?
    ) -> Unit,
    private val onClearData: suspend () -> Unit,
    private val onFirstPage: suspend () -> Unit
) : RemoteMediator<Int, RemoteSequenceEntity>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, RemoteSequenceEntity>
    ): MediatorResult {
        val next: String? = when (loadType) {
            LoadType.REFRESH -> {
                null
            }
            LoadType.PREPEND -> {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.APPEND -> {
                val remoteKey = getRemoteKey()
                // A stored key with a null nextKey means the last page was already loaded. With no
                // stored key at all, next stays null and the first page is fetched again.
                if (remoteKey != null && remoteKey.nextKey == null) {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                remoteKey?.nextKey
            }
        }

        val userId = getUserId()
                ?: return MediatorResult.Success(endOfPaginationReached = true)

        getCatalogPaging(
                userId,
                LIMIT,
                next
        ).fold(
            {
                val nextResult = it.links?.filterIsInstance<GeoVisioLinkDto.Next>()
                    ?.firstOrNull()?.href

                val sequences = it.links?.filterIsInstance<GeoVisioLinkDto.Child>() ?: listOf()

                // A null cursor marks the first catalog page, which covers refresh and an append
                // with no stored key.
                if (next == null) {
                    onFirstPage()
                }

                // Clearing runs only after a successful fetch and before onSuccess stores the new
                // page, so a failed refresh leaves existing data in place.
                if (loadType == LoadType.REFRESH) {
                    onClearData()
                }

                onSuccess(
                        sequences,
                        nextResult
                )

                return MediatorResult.Success(
                    endOfPaginationReached = nextResult == null
                )
            },
            {
                return MediatorResult.Error(it)
            }
        )
    }

    companion object {
        const val QUERY = "SEQUENCES"
        const val LIMIT = 10
    }
}
