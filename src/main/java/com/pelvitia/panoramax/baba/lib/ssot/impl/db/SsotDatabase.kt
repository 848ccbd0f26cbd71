/*
 * Declares the Room database contract: one accessor each for photos, sequences, remote sequences
 * and remote keys, with SsotDatabase_Impl supplying the instances, table creation and migrations.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.db

import androidx.room.RoomDatabase
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao

internal abstract class SsotDatabase : RoomDatabase() {
  abstract fun photoDao(): PhotoDao
  abstract fun sequenceDao(): SequenceDao
  abstract fun remoteSequenceDao(): RemoteSequenceDao
  abstract fun remoteKeyDao(): RemoteKeyDao
}
