/*
 * Callback for when a sticker is clicked, receiving the chosen sticker.
 */
package uk.co.valroro.fragment

import uk.co.valroro.model.Sticker

interface StickerListener {
    fun onClick(sticker: Sticker)
}
