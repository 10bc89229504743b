package app.jobs.filters

/**
 * Whether the results screen shows its filter sheet.
 */
enum class SearchFilterState {
    CLOSED,
    OPEN,
}
