/*
 * Pages through one sequence's features for the Paging library by calling the injected fetch
 * function with a fixed page size and the key Paging passes in. Each successful response becomes
 * one page, and any failure becomes an error result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionItemDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto

internal class SequenceItemPaginationSource(
    private val getSequenceItemPaging: suspend (
        limit: Int,
        next: String?
    ) -> Result<GeoVisioCollectionItemDto>
) : PagingSource<String, GeoVisioFeatureDto>() {
    /**
     * Returning null makes every refresh start over from the first page, because load then passes
     * a null next to the fetch.
     */
    override fun getRefreshKey(state: PagingState<String, GeoVisioFeatureDto>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, GeoVisioFeatureDto> {
        return getSequenceItemPaging(
            LIMIT,
            params.key
        )
            .fold(
                onSuccess = {
                    LoadResult.Page(
                        data = it.features,
                        nextKey = it.links?.filterIsInstance<GeoVisioLinkDto.Next>()
                            ?.firstOrNull()?.href,
                        prevKey = params.key
                    )
                },
                onFailure = {
                    LoadResult.Error(it)
                }
            )
    }

    companion object {
        const val LIMIT = 20
    }
}
