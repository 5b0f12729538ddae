/*
 * Retrofit interface with one blocking GET that fetches all sticker packs.
 */
package uk.co.valroro.api

import retrofit.http.GET
import uk.co.valroro.model.StickerPackList

interface StickersApi {

    @GET("/api/v1/sticker_packs")
    fun getStickerPacks(): StickerPackList

}
