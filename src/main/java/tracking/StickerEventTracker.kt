package tracking

/** The sticker box's tracker; the box sends no event through it yet. */
class StickerEventTracker
