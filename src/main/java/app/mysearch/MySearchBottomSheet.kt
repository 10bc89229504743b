package app.mysearch

/** The sheet the search preferences screen shows, at most one at a time. */
enum class MySearchBottomSheet { NONE, CONTRACT_TYPES, FORGET_TO_SAVE }
