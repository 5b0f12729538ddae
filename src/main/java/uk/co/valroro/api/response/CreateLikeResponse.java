/*
 * Has no fields, so nothing from a reply body is kept.
 */
package uk.co.valroro.api.response;

public class CreateLikeResponse {

}
