/*
 * Holds an immutable email and password pair. Its equality and hash cover both fields, so two
 * sign-ins that differ only in password are distinct keys.
 */
package uk.co.valroro.api.request;

/**
 * Email and password sign-in; sent as {"email": ..., "password": ...}.
 */
public class LoginParams {

    private final String email;
    private final String password;

    public LoginParams(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginParams that = (LoginParams) o;
        // Each field compares null-safely, so both being null counts as a match; both fields must
        // match for the pair to be equal.
        return (email != null ? email.equals(that.email) : that.email == null)
                && (password != null ? password.equals(that.password) : that.password == null);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the multiplier 31. A null field contributes 0, so two null
        // fields hash to 0.
        int result = email != null ? email.hashCode() : 0;
        return 31 * result + (password != null ? password.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The password is never printed.
        return "LoginParams{email='" + email + "'}";
    }
}
