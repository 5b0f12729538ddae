/*
 * Wraps one PostImage so the adapter can hold it as an element.
 */
package uk.co.valroro.adapter

import uk.co.valroro.model.PostImage

class PostElementImage(
    val image: PostImage
)
