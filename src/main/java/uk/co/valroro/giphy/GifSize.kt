package uk.co.valroro.giphy

/**
 * The renditions a GifSet keeps: a still and a small animation for the list, and the full size for
 * the detail screen.
 */
enum class GifSize {
    LO_RES_STILL {
        override fun pick(images: GifImages) = images.fixedWidthStill
    },
    LO_RES {
        override fun pick(images: GifImages) = images.fixedWidth
    },
    HI_RES {
        override fun pick(images: GifImages) = images.original ?: images.fixedWidth
    };

    protected abstract fun pick(images: GifImages): GifImage?

    /**
     * A missing rendition gives an empty ImageInfo.
     */
    fun create(gif: GifResult): ImageInfo = pick(gif.images)?.toImageInfo() ?: ImageInfo("", 0, 0)
}
