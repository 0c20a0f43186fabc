package com.jalsafen.vidioplayer.download.internal
