package com.pribetix.android.api

import com.pribetix.android.api.model.UserListResponse
import com.pribetix.android.dataaccess.VideoHelper
import com.pribetix.database.internal.DatabaseHelper
import rx.Observable
import rx.schedulers.Schedulers

/** Reads the user of this id from the server and stores him in the database. */
fun UserApi.updateUser(id: Int, databaseHelper: DatabaseHelper): Observable<UserListResponse> =
    getUser(id).store(databaseHelper)

/** Reads the user of this user name from the server and stores him in the database. */
fun UserApi.updateUser(name: String, databaseHelper: DatabaseHelper): Observable<UserListResponse> =
    getUserByName(name).store(databaseHelper)

private fun Observable<UserListResponse>.store(databaseHelper: DatabaseHelper) =
    subscribeOn(Schedulers.io()).doOnNext { VideoHelper(databaseHelper).addUser(it) }
