/*
 * Wraps a list of translators so it can be passed as one object.
 */
package translation.holder

import translation.Translator

class TranslatorsHolder(val translators: List<Translator>)
