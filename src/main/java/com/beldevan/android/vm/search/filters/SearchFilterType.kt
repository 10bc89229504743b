package com.beldevan.android.vm.search.filters

/**
 * The filter a filter sheet opens on (null opens the whole list of filters).
 */
enum class SearchFilterType {
    WHAT,
    DISTANCE,
    PUBLISH_DATE,
    CONTRACTS,
    CONTRACT_DURATION,
    TELEWORK,
    SALARY,
    SUPER_RECRUITER,
    FUNCTIONS,
    SECTORS,
    COMPANY_TYPE,
    RSE_LABEL,
}
