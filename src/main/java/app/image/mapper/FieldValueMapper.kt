/*
 * Unwraps a ButtonStateContent to its raw content value and ignores the context.
 */
package app.image.mapper

import request.MapperContext
import content.ButtonStateContent

class FieldValueMapper : Mapper<ButtonStateContent, Any?> {
    override fun map(value: ButtonStateContent, context: MapperContext): Any? {
        return value.content
    }
}
