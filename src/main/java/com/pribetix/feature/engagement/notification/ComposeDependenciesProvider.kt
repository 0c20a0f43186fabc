package com.pribetix.feature.engagement.notification

import com.pribetix.gateway.api.pns.network.InboxNotificationApi

/** What the notification screen's composables take from the app: the inbox API and the signed-in user's token (null signed out). */
class ComposeDependenciesProvider(val inboxApi: InboxNotificationApi, val token: () -> String?)
