package uk.co.valroro.presenter

import uk.co.valroro.giphy.GifSet

/**
 * Receives the media the user picked for attaching, as routed from activity results.
 */
interface AttachMediaPresenter {
    fun onMemeCreated(path: String)

    fun onMediaPicked(dataString: String)

    fun onCameraPicked()

    fun onVideoPicked()

    fun onMediaVideoPicked(dataString: String)

    fun onGiphyPicked(gifSet: GifSet)
}
