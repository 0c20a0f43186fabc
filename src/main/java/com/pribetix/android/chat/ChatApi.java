package com.pribetix.android.chat;

import com.pribetix.chat.model.ChatResponse;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Metadata;

import retrofit2.http.GET;
import retrofit2.http.Path;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\tH'\u00a8\u0006\n",
   d2 = {"Lcom/pribetix/android/chat/ChatApi;", "", "getMessage", "Lio/reactivex/Observable;", "", "Lcom/pribetix/chat/model/BetterCommentResponse;", "convId", "", "numMessage", "", "chat_release"},
   k = 1,
   mv = {1, 1, 15}
)
public interface ChatApi {
   @GET("/conversations/{convId}/messages/{num}")
   Observable<List<ChatResponse>> getMessage(@Path("convId") String convId, @Path("num") int numMessage);
}
