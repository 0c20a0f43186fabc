package com.jalsafen.videoplayer2.download.internal
