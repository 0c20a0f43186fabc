package com.pribetix.android.api.model

/** The server's answer to a vote in a contest; nothing of it is read yet. */
class VoteContestResponse
