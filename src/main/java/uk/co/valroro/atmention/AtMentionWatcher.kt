/*
 * Watches an EditText for mentions or hashtags being typed and drives a chooser fragment held in
 * one FragmentMutex slot. Text changes are debounced and passed through a transformer that turns
 * them into AtMentionSearch values, or null when no mention is being edited. A null removes the
 * chooser. Otherwise the chooser is reused or added and given the query. Picking a result writes
 * it into the text, records its id and closes the chooser.
 */
package uk.co.valroro.atmention

import android.support.v4.app.FragmentManager
import android.widget.EditText
import com.jakewharton.rxbinding.widget.RxTextView
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import java.util.concurrent.TimeUnit

class AtMentionWatcher(val fragmentManager: FragmentManager,
                       val editText: EditText) {
    val fragmentMutex = FragmentMutex(fragmentManager, R.id.atmention_chooser)
    /**
     * Set after a result is inserted, so the text change caused by that insertion is skipped once
     * instead of reopening the chooser.
     */
    private var ignoreNext = false

    fun watchMention(mentions:MutableList<Long>,postId: Long, factory: (AtMentionSearch) -> AtMentionFragment)
            = watch(fragmentMutex.optionFor("mention"), MentionTransformer(), factory, mentions,postId)

    fun watchHashtag(factory: (AtMentionSearch) -> AtMentionFragment)
            = watch(fragmentMutex.optionFor("hashtag"), HashtagTransformer(), factory, postId = -1)

    fun removeAny() {
        fragmentMutex.removeAny()
    }

    private fun watch(atMentionOption: FragmentMutex.FragmentMutexOption<AtMentionFragment>, transformer: BaseTransformer,
                      factory: (AtMentionSearch) -> AtMentionFragment,
                      mentions:MutableList<Long>?=null,postId: Long) {

        // Only the last change in each 350 ms quiet period reaches the transformer.
        RxTextView.textChangeEvents(editText).debounce(DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
                .compose(transformer)
                .subscribe { mentionQuery ->
                    if (mentionQuery == null) {
                        atMentionOption.remove()
                    } else {
                        if (ignoreNext) {
                            Logger2.logInfo("ignoring")
                            ignoreNext = false
                            return@subscribe
                        }
                        // An active query reuses the fragment already in the slot. Otherwise the
                        // factory builds a new one from the query and adds it.
                        val atMentionFragment =
                                if (mentionQuery.isActive) atMentionOption.get() else atMentionOption.add {
                                    factory(
                                            mentionQuery
                                    )
                                }
                        // The post id is passed to the fragment with each query. On selection,
                        // ignoreNext must be set before insertInto edits the text.
                        atMentionFragment?.withQuery(mentionQuery.query, postId)?.onSelected {
                            ignoreNext = true
                            mentionQuery.insertInto(editText, it)
                            mentions?.add(it.id)
                            atMentionOption.remove()
                        }
                    }
                }
    }

    companion object {
        val DEBOUNCE_TIME_MS: Long = 350
    }
}
