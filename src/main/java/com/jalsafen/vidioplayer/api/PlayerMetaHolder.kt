package com.jalsafen.vidioplayer.api

/** Holds facts about what the player is playing. */
interface PlayerMetaHolder
