/*
 * Bundles a post id, a comment request and an asset type for creating a comment; toString labels
 * the type as commentType.
 */
package uk.co.valroro.api

import uk.co.valroro.api.request.CreateCommentRequest

class CreateCommentParams(val postId: Long, val request: CreateCommentRequest, val type: AssetType) {
    override fun toString(): String {
        return "CreateCommentParams{" +
                "postId=" + postId +
                ", request=" + request +
                ", commentType=" + type +
                '}'
    }
}
