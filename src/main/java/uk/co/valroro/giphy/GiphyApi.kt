package uk.co.valroro.giphy

import retrofit.http.GET
import retrofit.http.Query
import rx.Observable

/**
 * Giphy's gif endpoints; GiphyBuilder adds the api key to every call.
 */
interface GiphyApi {

    @GET("/v1/gifs/trending")
    fun trending(@Query("limit") limit: Int, @Query("offset") offset: Int): Observable<GiphySearchResult>

    @GET("/v1/gifs/search")
    fun search(@Query("q") query: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<GiphySearchResult>
}
