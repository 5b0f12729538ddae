/*
 * Holds one PostShareLink in a public field named post_share_link.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.PostShareLink;

public class PostShareLinkResponse {

    public PostShareLink post_share_link;

}
