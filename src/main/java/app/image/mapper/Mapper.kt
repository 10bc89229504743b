/*
 * Contract for converting a T into a V with a MapperContext; V is covariant.
 */
package app.image.mapper

import request.MapperContext

interface Mapper<T, out V> {

    fun map(value: T, context: MapperContext): V
}
