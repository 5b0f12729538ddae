package uk.co.valroro.fragment

/**
 * How the user signs up or in on the registration screen.
 */
enum class CredentialsMode {
    email, facebook, gmail
}
