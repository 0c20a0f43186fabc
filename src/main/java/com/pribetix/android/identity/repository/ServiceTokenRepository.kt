/*
 * Declares saving a list of service tokens and clearing them.
 */
package com.pribetix.android.identity.repository

import com.pribetix.platform.identity.entity.ServiceToken

interface ServiceTokenRepository {

    fun save(serviceTokens: List<ServiceToken>)

    fun clear()
}
