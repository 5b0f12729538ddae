package uk.co.valroro.helpers

/**
 * Receives the text of a tapped hashtag from DiscipleSpannableString.setupHashtags.
 */
interface HashTagClickListener {

    fun onClickHashtag(clickedHashTag: String)

    /**
     * Called by the hashtag spans; a hashtag without text is ignored.
     */
    fun onClick(hashtag: String?) {
        if (hashtag != null) {
            onClickHashtag(hashtag)
        }
    }
}
