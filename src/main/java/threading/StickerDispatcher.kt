package threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatcher the sticker box does its input and output on. */
class StickerDispatcher(val io: CoroutineDispatcher = Dispatchers.IO)
