package uk.co.valroro.application;

import android.content.Intent;

import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * Used to work out if a given notification is still in date.
 */
public class SessionExpiry  {
    private long expiryTime;

    public void readExpiry(Intent intent) {
        // A missing extra leaves 0, which reads as expired. Call this before isStillValid.
        this.expiryTime = intent.getLongExtra(BasePn.Companion.getExpiryKey(), 0);
    }

    // The expiry is stored in seconds.
    public boolean isStillValid() {
        // Integer division truncates, for example 1699999 ms gives 1699 s, which is below an
        // expiry of 1700.
        boolean stillValid = System.currentTimeMillis() / 1000 < this.expiryTime;
        Logger2.logResult(stillValid);
        return stillValid;
    }

    /**
     * True when nobody is logged in or the stored session token has run out.
     */
    public boolean isExpired() {
        AuthenticationToken token = AuthenticationToken.load(DiscipleApplication.getInstance());
        return token == null || token.isExpired();
    }
}
