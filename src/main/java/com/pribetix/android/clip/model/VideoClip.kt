package com.pribetix.android.clip.model

import com.pribetix.android.persistence.model.VideoModel

/** A video with its clip, as the watch screen reads it: the VideoDetail row. */
interface VideoClip : VideoModel.VideoDetailModel
