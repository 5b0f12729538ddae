/*
 * Collects user account fields to update. The short constructors set either a Facebook token and
 * display name or a location, and leave every other field null.
 */
package uk.co.valroro.api.request;

import android.location.Location;

import org.joda.time.DateTime;

public class UpdateUserAccountRequest {

    private DateTime bornAt;
    private String sex;
    private String location;
    private String facebookToken;
    private String displayName;
    private String email;

    public UpdateUserAccountRequest(String facebookAccessToken, String cb) {
        // The second argument becomes displayName.
        this(null, null, null, facebookAccessToken, cb, null);
    }

    public UpdateUserAccountRequest(Location location) {
        this(null, null, location, null, null, null);
    }

    public UpdateUserAccountRequest(DateTime bornAt, String sex, Location location, String facebookAccessToken, String facebookDisplayName, String email) {
        this.bornAt = bornAt;
        this.sex = sex;
        if (location != null) {
            // Longitude comes before latitude; longitude -0.1 and latitude 51.5 give
            // "(-0.1,51.5)".
            this.location = "(" + String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude()) + ")";
        }
        this.facebookToken = facebookAccessToken;
        this.displayName = facebookDisplayName;
        this.email = email;
    }


}
