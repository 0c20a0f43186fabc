/*
 * Checks that GroupHelper calls GroupApi only once across two getGroups calls on the same helper
 * and database. A GroupApi object counts its calls and returns one group parsed from JSON. Both
 * calls must yield that group.
 */
package com.pribetix.android.dataaccess

import com.google.gson.Gson
import com.pribetix.android.api.GroupApi
import com.pribetix.android.api.model.GroupResponse
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class GroupHelperTest {
    @Test
    fun readsTheDatabaseFirstElseFetches() {
        // Counts calls to getGroups so the final assertion can tell whether the second call went
        // to the API again.
        var fetches = 0
        val api = object : GroupApi {
            override fun getGroups(): Observable<GroupResponse> {
                fetches++
                return Observable.just(Gson().fromJson("""{"groups": [{"id": 4, "name": "Music"}]}""", GroupResponse::class.java))
            }
        }
        val helper = GroupHelper(DatabaseHelper(RuntimeEnvironment.getApplication()), api)

        // The first call starts with an empty database, so group 4 has to come through the API.
        assertEquals(listOf(4L to "Music"), helper.getGroups().toBlocking().single().map { it.id to it.name })
        assertEquals(listOf("Music"), helper.getGroups().toBlocking().single().map { it.name })
        // One call across two reads means the second answer came back without another API call.
        assertEquals(1, fetches)
    }
}
