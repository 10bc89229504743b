/*
 * Checks that plain Gson maps the API models by their API names: enum constants to and from code
 * strings, JSON keys that differ from the Kotlin field names, ReferentialItem equality by uri, and
 * Search's count of active filters.
 */
package com.beldevan.android.api

import app.referential.ReferentialConstants
import com.beldevan.android.api.request.bounce.BounceOriginDto
import com.beldevan.android.api.response.offerResponse.OfferResponseStatusDto
import com.beldevan.android.api.response.offerResponse.OfferResponseSurveyDto
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiJsonTest {
    private val gson = Gson()

    @Test
    fun enumsAndFieldsUseTheApiNames() {
        // The constant serializes to its API code, "4", not to its name.
        assertEquals("\"4\"", gson.toJson(BounceOriginDto.ALERT_CREATION))
        // The code "-1" reads back as UNKNOWN.
        assertEquals(OfferResponseStatusDto.UNKNOWN, gson.fromJson("\"-1\"", OfferResponseStatusDto::class.java))
        val survey = gson.fromJson(
            """{"label":"Why?","questionType":2,"responses":[],"explanation":null}""",
            OfferResponseSurveyDto::class.java,
        )
        // The JSON key questionType lands in surveyType.
        assertEquals(2, survey.surveyType)
    }

    @Test
    fun referentialItemsReadTheirShortUriAndCompareByUri() {
        val item = gson.fromJson("""{"uri":"u/1","label":"One","shortURI":"one"}""", ReferentialItem::class.java)
        // The key "shortURI" is read into shortUri.
        assertEquals("one", item.shortUri)
        // Equality goes by uri alone: the same uri with another label is equal, another uri with
        // the same label is not.
        assertEquals(item, ReferentialItem(uri = "u/1", label = "Other"))
        assertNotEquals(item, ReferentialItem(uri = "u/2", label = "One"))
    }

    @Test
    fun searchCountsOnlyActiveFilters() {
        val search = Search(radius = null, contracts = listOf(ReferentialConstants.noWageLabel), minimumSalary = 30000, rseLabels = emptyList())
        // The parameters not passed keep their defaults, so the date filter stays at "all dates",
        // which the next assertion shows counts for nothing.
        assertEquals(2, search.countActiveFilters())
        // the default radius of 20 km is a filter, the default "all dates" is not
        assertEquals(1, Search().countActiveFilters())
    }
}
