/*
 * Keeps the Application it is constructed with in a final field and declares no other members.
 */
package uk.co.valroro.network.impl;

import android.app.Application;

import uk.co.valroro.network.ApiClient;

/**
 * The ApiClient of the running application.
 */
public class ApiClientImpl implements ApiClient {
    private final Application application;

    public ApiClientImpl(Application application) {
        this.application = application;
    }
}
