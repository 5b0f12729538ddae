package uk.co.valroro.network;

/**
 * Client of the app's server, handed to screens by AppModule.provideApiClient.
 */
public interface ApiClient {
}
