package uk.co.valroro.api.request;

/**
 * Creates an account with no email, protected only by a password; sent as {"password": ...}.
 */
public class RegisterAnonymousUserRequest {

    private final String password;

    public RegisterAnonymousUserRequest(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "RegisterAnonymousUserRequest{}";
    }
}
