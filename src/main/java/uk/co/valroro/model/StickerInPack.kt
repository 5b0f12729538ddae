package uk.co.valroro.model

/**
 * A sticker together with the pack it was picked from, as handed to click listeners.
 */
data class StickerInPack(val sticker: Sticker, val pack: StickerPack)
