package app.rating

/** The rating sheet's step; its texts are chosen by it. */
enum class AppRatingStep { IS_APP_LIKED }
