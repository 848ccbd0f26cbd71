/*
 * Keeps the toDso mapping of a remote sequence entity as a suspend function value that can be
 * passed along.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.SequenceDso
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.entity.RemoteSequenceEntity
import com.pelvitia.panoramax.baba.lib.ssot.impl.mapper.toDso

internal val remoteSequenceToDso: suspend (RemoteSequenceEntity) -> SequenceDso = { it.toDso() }
