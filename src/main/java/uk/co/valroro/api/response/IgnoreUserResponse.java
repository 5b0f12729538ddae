package uk.co.valroro.api.response;

/**
 * Answer to ignoring (blocking) a user. It has no fields: callers only need to know that the call
 * succeeded.
 */
public class IgnoreUserResponse {

}
