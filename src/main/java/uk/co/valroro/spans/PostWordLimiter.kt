/*
 * Pairs a post with a WordLimiter and shortens its content lazily.
 */
package uk.co.valroro.spans

import uk.co.valroro.model.Post

class PostWordLimiter(
        val wordLimiter: WordLimiter,
        val post: Post) {

    /**
     * Runs limit at most once, on first read, then caches it.
     */
    val limited: CharSequence by lazy { wordLimiter.limit(post.content) }
}
