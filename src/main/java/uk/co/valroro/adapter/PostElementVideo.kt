/*
 * Wraps one PostVideo so the adapter can hold it as an element.
 */
package uk.co.valroro.adapter

import uk.co.valroro.model.PostVideo

class PostElementVideo(
    val video: PostVideo
)
