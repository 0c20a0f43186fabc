/*
 * Checks the inbox and push token endpoints for a new signed-in user. A voucher redemption puts a
 * notification in the inbox, which is read before and after it is marked seen. A push token
 * registered with a raw POST can be deleted once, and a second delete answers 404.
 */
package com.pribetix.platform.backend

import com.pribetix.gateway.api.pns.network.InboxNotificationApi
import com.pribetix.platform.api.FcmTokenApi
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import com.pribetix.platform.gateway.requests.DeleteFcmRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class InboxApiTest {
    private val user = SignedInUser()
    private val inbox = user.moshiApi(InboxNotificationApi::class.java)

    @Test
    fun aPurchaseLandsUnseenInTheInboxUntilTheInboxIsSeen() = runBlocking {
        // blockingGet waits for the server's answer, so the notification exists before the first
        // inbox read.
        user.moshiApi(VoucherApi::class.java).redeemVoucher(VoucherGatewayImpl.RedeemRequest("HEMAT", "af", "ad", "3", "v")).blockingGet()

        val before = inbox.getInbox("Bearer ${user.token}")
        inbox.updateSeenInbox("Bearer ${user.token}")
        val after = inbox.getInbox("Bearer ${user.token}")

        assertEquals(listOf("Premier 30 Days is active"), before.notifications.map { it.title })
        assertEquals("Subscriptions", before.categories.single().categoryItemResponse.name)
        // hasUnseenNotification drops from true to false only because updateSeenInbox ran between
        // the two reads.
        assertEquals(listOf(true, false), listOf(before.hasUnseenNotification, after.hasUnseenNotification))
        assertEquals(listOf(true), after.notifications.map { it.seen })
    }

    @Test
    fun aRegisteredPushTokenIsDeletedOnce() {
        // The token is registered with a hand-built request that carries the bearer header.
        // close() releases the response body, which is never read.
        user.okHttp.newCall(Request.Builder().url(user.api.address + "/fcm_token").header("Authorization", "Bearer ${user.token}")
            .post("""{"instance_id": "device-1", "token": "push-1"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().close()
        val api = user.moshiApi(FcmTokenApi::class.java)

        api.deleteFcmToken(DeleteFcmRequest("device-1", "push-1", "v")).blockingAwait()

        // Deleting the same instance id and token a second time gives 404, showing that the first
        // delete removed them.
        val again = api.deleteFcmToken(DeleteFcmRequest("device-1", "push-1", "v")).test().errors().single()
        assertEquals(404, (again as HttpException).code())
    }
}
