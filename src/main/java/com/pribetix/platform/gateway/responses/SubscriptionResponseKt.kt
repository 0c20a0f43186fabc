/*
 * Converts the parsed subscriptions into domain subscriptions, parsing their timestamp strings
 * with Joda Instant and marking each one as expired against a date the caller supplies.
 */
package com.pribetix.platform.gateway.responses

import java.util.Date

import org.joda.time.Instant

import domain.PackageInfo
import domain.Plan
import domain.Subscription as DomainSubscription

fun SubscriptionResponse.mapToSubscription(currentDate: Date): List<DomainSubscription> {
  return subscriptions.map { subscription ->
    val plan = Plan(
      id = subscription.plan.id,
      name = subscription.plan.name,
      description = subscription.plan.description,
      colorTheme = subscription.plan.colorTheme
    )
    // Expiry is strict: if currentDate equals the end instant to the millisecond, after() is false
    // and the subscription is not expired. A malformed timestamp makes Instant.parse throw and
    // fails the whole mapping.
    val endDate = Instant.parse(subscription.endAt).toDate()
    // A null platform becomes an empty string and a null singlePurchase becomes false, so neither
    // domain field receives null.
    DomainSubscription(
      id = subscription.id,
      startAt = Instant.parse(subscription.startAt).toDate(),
      endAt = Instant.parse(subscription.endAt).toDate(),
      expired = currentDate.after(endDate),
      recurring = subscription.recurring,
      cancelable = subscription.cancelable,
      platform = subscription.platform ?: "",
      plan = plan,
      packageData = PackageInfo(
        redirectUrl = subscription.packageData.redirectUrl,
        singlePurchase = subscription.packageData.singlePurchase ?: false
      )
    )
  }
}
