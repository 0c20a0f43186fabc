/*
 * Serves groups from the local GROUPS table and fills the table from the remote API only when it
 * is empty. getGroups defers a table read until subscription and passes the list through a
 * transformer. On an empty list, the transformer fetches from the API, lets insertGroup replace
 * all rows, then reads the table back through getFromDatabase.
 */
package com.pribetix.android.dataaccess

import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.android.api.GroupApi
import com.pribetix.android.api.model.GroupResponse
import com.pribetix.android.model.Group
import rx.Observable

class GroupHelper constructor(val db: DatabaseHelper, val api: GroupApi) {

  fun getGroups(): Observable<List<Group>> {
    // Deferring makes each subscription read the table afresh rather than once when getGroups is
    // called.
    return Observable.defer { Observable.just(getFromDatabase()) }
        .map { it }
        .compose(shouldUseDbtransformer())
  }

  // Falls back to the API when the local table is empty, storing the result before reading it back.
  fun shouldUseDbtransformer(): Observable.Transformer<List<Group>, List<Group>> {
    return Observable.Transformer<List<Group>, List<Group>> { observable ->
      observable.flatMap { groups ->
        if(groups.size == 0) api.groups
            .map { response -> insertGroup(response) }
            .map { getFromDatabase() }
        else Observable.just(groups)
      }
    }
  }

  fun insertGroup(response: GroupResponse) {
    db.writableDatabase.execSQL("DELETE FROM GROUPS")

    for (group in response.groups) {
      val insertBuilder = Group.factory.marshal()
          .id(group.id.toLong())
          .name(group.name)
      db.writableDatabase.insert(
          "GROUPS", "", insertBuilder.asContentValues())
    }
  }

  fun getFromDatabase(): List<Group> {
    val groups = ArrayList<Group>()
    db.writableDatabase.rawQuery("select * from GROUPS", arrayOf<String>())
        .use {
          it.moveToFirst()
          // An empty cursor has count 0, so 1..0 runs no times and an empty list is returned; a
          // count of 3 reads three rows.
          for (i in 1..it.count) {
            groups.add(Group.mapper.map(it))
            it.moveToNext()
          }
        }
    return groups
  }
}
