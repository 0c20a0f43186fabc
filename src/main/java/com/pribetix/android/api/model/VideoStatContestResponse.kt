package com.pribetix.android.api.model

/** A video's standing in the contest it was entered in; nothing of it is read yet. */
class VideoStatContestResponse
