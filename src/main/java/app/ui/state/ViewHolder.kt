package app.ui.state

import app.ui.params.ViewHolderParams

/**
 * Holds the [ViewHolderContext] it was created for.
 *
 * @property content The ViewHolderContext for this view holder
 */
class ViewHolder(
    val content: ViewHolderContext,
    // Accepted for the factory signature, not stored
    params: ViewHolderParams
) {

    /**
     * Default ViewHolderFactory implementation that creates basic ViewHolder instances.
     */
    class DefaultViewHolderFactory : ViewHolderFactory {
        /**
         * The params argument reaches the ViewHolder constructor, which does not keep it.
         */
        override fun create(
            content: ViewHolderContext,
            params: ViewHolderParams
        ): ViewHolder = ViewHolder(content, params)
        
        /**
         * All instances are equal because the factory holds no state.
         */
        override fun equals(other: Any?): Boolean = other is DefaultViewHolderFactory
        /**
         * Matches equals: every instance returns the class's hash, so equal factories share one
         * hash code.
         */
        override fun hashCode(): Int = DefaultViewHolderFactory::class.java.hashCode()
    }
}
