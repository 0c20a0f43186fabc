package com.pribetix.android.kore.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.squareup.sqldelight.prerelease.SqlDelightQuery;
import com.pribetix.android.VidioSchedulers;
import com.pribetix.android.api.VideoApi;
import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.dataaccess.VideoHelper;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import kotlin.Metadata;

import rx.Observable;
import rx.functions.Func1;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0&\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u001a,\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u001a\u001c\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u001a,\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\f",
   d2 = {"fetchVideoClip", "Lrx/Observable;", "Lcom/pribetix/android/kore/model/VideoDetail;", "api", "Lcom/pribetix/android/api/VideoApi;", "h", "Lcom/pribetix/android/dataaccess/VideoHelper;", "db", "Landroid/database/sqlite/SQLiteDatabase;", "id", "", "getVideoClip", "app_productionRelease"},
   k = 2,
   mv = {1, 1, 15}
)
public final class VideoDetailKt {
   public static final Observable<VideoDetail> fetchVideoClip(final VideoApi api, final VideoHelper h, final SQLiteDatabase db, final int id) {
      Observable<VideoDetail> result = api.getWatchVideoById(id).observeOn(VidioSchedulers.db()).map(new Func1<VideoListResponse, List>() {
         @Override
         public final List call(VideoListResponse it) {
            return h.add(it);
         }
      }).flatMap(new Func1<List, Observable<VideoDetail>>() {
         @Override
         public final Observable<VideoDetail> call(List it) {
            return VideoDetailKt.getVideoClip(db, id);
         }
      });
      return result;
   }

   public static final Observable<VideoDetail> getVideoClip(final VideoApi api, final VideoHelper h, final SQLiteDatabase db, final int id) {
      Observable<VideoDetail> result = getVideoClip(db, id).onErrorResumeNext(new Func1<Throwable, Observable<? extends VideoDetail>>() {
         @Override
         public final Observable<VideoDetail> call(Throwable it) {
            return VideoDetailKt.fetchVideoClip(api, h, db, id);
         }
      }).subscribeOn(VidioSchedulers.db());
      return result;
   }

   public static final Observable<VideoDetail> getVideoClip(final SQLiteDatabase db, final int id) {
      Observable<VideoDetail> result = Observable.fromCallable(new Callable<VideoDetail>() {
         @Override
         public final VideoDetail call() {
            SupportSQLiteDatabase database = new FrameworkSQLiteDatabase(db);
            SqlDelightQuery query = VideoDetail.Companion.getFactory().VideoDetail(id);
            Cursor cursor = database.query(query);
            if(cursor.moveToFirst()) {
               VideoDetail detail;
               try {
                  detail = VideoDetail.Companion.map(cursor);
               } finally {
                  cursor.close();
               }
               return detail;
            } else {
               cursor.close();
               throw new NoSuchElementException("Pengecualian tidak ada elemen yang dimaksud untuk menyangsikan " + query);
            }
         }
      });
      return result;
   }
}
