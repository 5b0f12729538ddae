package uk.co.valroro.giphy

/**
 * A Giphy search or trending answer (the JSON's "data" list).
 */
class GiphySearchResult(val data: List<GifResult> = emptyList())

/**
 * One gif of a Giphy answer, with its renditions ("images").
 */
class GifResult(val id: String = "", val images: GifImages = GifImages())

/**
 * The renditions used here, named as in Giphy's JSON (fixed_width_still, fixed_width, original).
 */
class GifImages(val fixedWidthStill: GifImage? = null,
                val fixedWidth: GifImage? = null,
                val original: GifImage? = null)

/**
 * Giphy sends the sizes as strings; Gson reads them as numbers.
 */
class GifImage(val url: String? = null, val width: Int = 0, val height: Int = 0) {
    fun toImageInfo() = ImageInfo(url ?: "", width, height)
}
