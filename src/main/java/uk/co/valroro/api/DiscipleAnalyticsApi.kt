package uk.co.valroro.api

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.POST
import retrofit.http.Query
import retrofit.http.QueryMap

interface DiscipleAnalyticsApi {

    /**
     * Records one analytics event for a resource. Extra options go along as query parameters; null
     * options send none.
     */
    @POST("/api/v2/analytics_events")
    fun sendEvent(@Query("name") name: String,
                  @Query("resource_type") resourceType: String,
                  @Query("resource_id") resourceId: String,
                  @QueryMap options: Map<String, String>?,
                  @Body dummy: Any): Response

}
