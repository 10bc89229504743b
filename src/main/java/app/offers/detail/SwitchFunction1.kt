package app.offers.detail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.analytics.FlowUtils
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

/**
 * Each kind casts its argument to a fixed type, so passing the wrong type throws
 * ClassCastException.
 */
class SwitchFunction1(private val kind: Int) : Function1<Any?, Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Trims the text and collapses runs of spaces into one.
            0 -> (p1 as String).trim().replace(Regex(" +"), " ")
            // Every grid item spans two columns; the scope is only checked by the cast.
            1 -> { p1 as LazyGridItemSpanScope; GridItemSpan(2) }
            // Nullable serializer for the class, falling back to a polymorphic one when allowed.
            2 -> { p1 as KClass<Any>; (p1.serializerOrNull() ?: (if (FlowUtils.isPolymorphic(p1)) PolymorphicSerializer(p1) else null))?.nullable }
            else -> { p1 as String; true }
        }
    }
}
