package app.calrezo

/** The sheet the personal infos screen shows on leaving: none, incomplete form, or unsaved changes. */
enum class UiState { NONE, NOT_COMPLETE, NOT_SAVED }
