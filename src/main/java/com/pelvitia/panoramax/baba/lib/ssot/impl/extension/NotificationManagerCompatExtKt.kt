/*
 * Builds and posts a notification with the library's small icon and group key already set.
 * extendBuilder adds the content and must return the builder that gets built.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.extension

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvitia.panoramax.baba.lib.ssot.impl.R

fun NotificationManagerCompat.notify(
    context: Context,
    notificationId: Int,
    channelId: String,
    groupKey: String,
    extendBuilder: (NotificationCompat.Builder) -> NotificationCompat.Builder,
) {

  // Posting again with the same notificationId replaces the earlier notification.
  notify(
      notificationId,
      extendBuilder(
          NotificationCompat.Builder(context, channelId)
              .setSmallIcon(R.drawable.ic_notif)
              .setGroup(groupKey)
      ).build(),
  )
}
