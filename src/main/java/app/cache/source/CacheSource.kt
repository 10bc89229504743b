package app.cache.source

import Eb.SourceElement

import Kb.Store

/**
 * Extends SourceElement with the Store that the source reads from.
 */
interface CacheSource : SourceElement {

  val store :Store
}
