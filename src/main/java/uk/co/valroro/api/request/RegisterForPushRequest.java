package uk.co.valroro.api.request;

/**
 * Registers this device's push token with the server: the app's own device id, the GCM
 * distribution it belongs to, and the GCM registration id.
 */
public class RegisterForPushRequest {

    private final String deviceId;
    private final String distribution;
    private final String registrationId;

    public RegisterForPushRequest(String deviceId, String distribution, String registrationId) {
        this.deviceId = deviceId;
        this.distribution = distribution;
        this.registrationId = registrationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDistribution() {
        return distribution;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    @Override
    public String toString() {
        return "RegisterForPushRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", distribution='" + distribution + '\'' +
                ", registrationId='" + registrationId + '\'' +
                '}';
    }
}
