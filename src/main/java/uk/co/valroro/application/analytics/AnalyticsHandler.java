package uk.co.valroro.application.analytics;

import java.util.Map;

/**
 * Receives named analytics events with their properties, and counters. AppModule supplies the one
 * that forwards events to AppsFlyer.
 */
public interface AnalyticsHandler {

    void trackEvent(String event, Map<String, Object> properties);

    void trackValue(String event, int count);
}
