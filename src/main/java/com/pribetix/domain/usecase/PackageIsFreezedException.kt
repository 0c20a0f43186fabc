/*
 * Single shared HandleableException instance with no fields, so identity checks suffice.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

object PackageIsFreezedException : HandleableException()
