/*
 * Checks login, fetches subscriptions, evaluates isMatchingCriteria and a shown-today guard, then
 * passes the criteria result to the reminder gateway. Being logged out or having no subscriptions
 * ends in NotMatchingCriteriaException; prepareReminder only delegates.
 */
package com.pribetix.domain.usecase

import gateway.AuthGateway
import gateway.ReminderGateway
import io.reactivex.Completable
import io.reactivex.Single
import repository.SubscriptionRepository
import usecase.ExpiredSubscriptionReminderUseCase
import java.util.Date

internal class ExpiredSubscriptionReminderUseCaseImpl(
    private val subscriptionRepository: SubscriptionRepository,
    private val reminderGateway: ReminderGateway,
    private val authGateway: AuthGateway,
) : ExpiredSubscriptionReminderUseCase {
  /**
   * Fixed at construction, so every later call compares against the creation date.
   */
  private val today: Date = Date()

  /**
   * Window length in days given to isMatchingCriteria.
   */
  private val reminderWindowDays = 7

  override fun showHardReminder(): Completable {
    return authGateway.isLoggedIn()
        .filter { isLoggedIn -> isLoggedIn }
        .flatMap { subscriptionRepository.getSubscriptions().toMaybe() }
        .filter { subscriptions -> subscriptions.isNotEmpty() }
        .map { subscriptions ->
          subscriptionRepository.isMatchingCriteria(subscriptions, today, reminderWindowDays)
        }
        .doOnSuccess {
          // Throwing here turns success into an AlreadyShownException error, skipping
          // showReminder.
          if (reminderGateway.isReminderShown(today)) throw AlreadyShownException
        }
        .switchIfEmpty(Single.error(NotMatchingCriteriaException))
        .flatMapCompletable {
          // `it` is the isMatchingCriteria result, not the subscription list.
          reminderGateway.showReminder(it)
        }
  }

  override fun prepareReminder(): Completable {
    return reminderGateway.prepareReminder()
  }

  object AlreadyShownException : Exception("Reminder already shown")

  object NotMatchingCriteriaException :
      Exception(
          "Current Subscriptions is not matching criteria to show hard reminder"
      )
}
