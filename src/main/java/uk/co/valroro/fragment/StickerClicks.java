/*
 * Narrows the generic Clicks interface to StickerInPack items.
 */
package uk.co.valroro.fragment;

import uk.co.valroro.model.StickerInPack;

public interface StickerClicks extends Clicks<StickerInPack> {
}
