/*
 * Retrofit interface returning Rx Observables for the owned products and for the Android products
 * of one product name, which is placed in the path.
 */
package uk.co.valroro.api

import retrofit.http.GET
import retrofit.http.Path
import rx.Observable

interface PurserApi {

    @GET("/api/v1/purser/owned_products")
    fun getOwnedProducts(): Observable<OwnedProducts>

    @GET("/api/v1/purser/products/{product_name}/android_products")
    fun getAndroidProducts(@Path("product_name") productName: String): Observable<AndroidProductsResponse>
}
