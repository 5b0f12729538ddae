package uk.co.valroro.ui.common

/**
 * Activity and permission request codes: the code sent is the ordinal, so the order of the
 * values is the code in use.
 */
enum class RequestCode {
    CHANGE_AVATAR,
    PICK_MEDIA,
    PICK_CAMERA,
    PICK_VIDEO,
    PICK_MEDIA_VIDEO,
    PICK_GIPHY,
    REQUEST_IMAGE_CAPTURE_FOR_MEME,
    REQUEST_IMAGE_GALLERY_FOR_MEME,
    REQUEST_CREATE_MEME,
    MEDIAPICKERFRAGMENT_PHOTO_CAMERA,
    MEDIAPICKERFRAGMENT_VIDEO_CAMERA,
    MEDIAPICKERFRAGMENT_PHOTO_GALLERY,
    MEDIAPICKERFRAGMENT_VIDEO_GALLERY,
    MEME_PHOTO_CAPTURE,
    MEME_PHOTO_STORAGE,
    ACCESS_PDF_REQUEST,
    BUY_STICKER_REQUEST_CODE,
    SUBSCRIPTION_PAGE_REQUEST,
    JUST_CREATED_NEW_POST,
    GOOGLE_SIGN_IN;

    companion object {
        /**
         * The value whose ordinal is the given code, or null for a code that is not one of ours.
         */
        fun fromValue(value: Int): RequestCode? = values().getOrNull(value)

        fun find(value: Int): RequestCode? = fromValue(value)
    }
}
