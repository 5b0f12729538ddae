/*
 * Holds the URL of a shared post in one public field.
 */
package uk.co.valroro.model;

public class PostShareLink {
    public String url;
}
