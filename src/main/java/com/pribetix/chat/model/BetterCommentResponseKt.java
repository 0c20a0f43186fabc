package com.pribetix.chat.model;

import com.pribetix.android.api.model.LiveStreamingChatResponse;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002¨\u0006\u0003"}, d2 = {"toLiveStreamingChatResponse", "Lcom/pribetix/android/api/model/LiveStreamingChatResponse;", "Lcom/pribetix/chat/model/BetterCommentResponse;", "chat_release"}, k = 2, mv = {1, 1, 15})
public final class BetterCommentResponseKt {
    public static final LiveStreamingChatResponse toLiveStreamingChatResponse(ChatResponse betterCommentResponse) {
        Intrinsics.checkParameterIsNotNull(betterCommentResponse, "$this$toLiveStreamingChatResponse");
        LiveStreamingChatResponse liveStreamingChatResponse = new LiveStreamingChatResponse();
        liveStreamingChatResponse.content = betterCommentResponse.getContent();
        int commentId = 0;
        int userId = 0;
        try {
            userId = Integer.parseInt(betterCommentResponse.getUser().getId());
        } catch (Exception ignored) {
            userId = 0;
        }
        liveStreamingChatResponse.userId = userId;
        liveStreamingChatResponse.displayName = betterCommentResponse.getUser().getName();
        liveStreamingChatResponse.avatar = betterCommentResponse.getUser().getAvatarUrlSmall();
        liveStreamingChatResponse.userName = betterCommentResponse.getUser().getUserName();
        try {
            commentId = Integer.parseInt(betterCommentResponse.getId());
        } catch (Exception ignored) {
        }
        liveStreamingChatResponse.id = commentId;
        liveStreamingChatResponse.createdAt = betterCommentResponse.getCreatedAt();
        return liveStreamingChatResponse;
    }
}
