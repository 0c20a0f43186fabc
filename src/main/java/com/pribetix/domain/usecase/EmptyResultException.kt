/*
 * Marks a use-case result that held nothing; it carries no message or cause.
 */
package com.pribetix.domain.usecase

class EmptyResultException : Throwable()
