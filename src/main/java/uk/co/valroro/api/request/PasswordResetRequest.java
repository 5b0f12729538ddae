/*
 * Holds one email address as an immutable value. Its equality and hash rest on the email alone, so
 * repeated requests for one address are equal.
 */
package uk.co.valroro.api.request;

/**
 * Asks the server to mail a password reset link; sent as {"email": address}.
 */
public class PasswordResetRequest {

    private final String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PasswordResetRequest that = (PasswordResetRequest) o;
        // A null email equals only another null email; otherwise String.equals decides,
        // case-sensitively.
        return email != null ? email.equals(that.email) : that.email == null;
    }

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PasswordResetRequest{email='" + email + "'}";
    }
}
