package uk.co.valroro.model

/**
 * The response of /api/v1/sticker_packs: {"sticker_packs": [...]}.
 */
class StickerPackList(val stickerPacks: List<StickerPack> = listOf()) {
    override fun toString(): String = "StickerPackList(stickerPacks=$stickerPacks)"
}
