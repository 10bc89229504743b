package app.ui.state

import app.ui.params.ViewHolderParams

/**
 * Creates [ViewHolder] instances.
 */
interface ViewHolderFactory {
    /**
     * Creates a new ViewHolder instance for the specified content.
     *
     * @param content The ViewHolderContext for the view holder
     * @param params Parameters for the view holder
     * @return A new ViewHolder instance
     */
    fun create(content: ViewHolderContext, params: ViewHolderParams): ViewHolder

    /**
     * Pre-defined ViewHolderFactory for defaults.
     */
    companion object {
        /**
         * Shared instance; because equals compares by type only, any freshly built
         * DefaultViewHolderFactory equals it.
         */
        val DEFAULT: ViewHolder.DefaultViewHolderFactory = ViewHolder.DefaultViewHolderFactory()
    }
}
