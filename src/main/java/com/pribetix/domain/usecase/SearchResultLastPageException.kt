/*
 * Exception built on HandleableException using its no-argument constructor, so no message is
 * given.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

class SearchResultLastPageException : HandleableException()
