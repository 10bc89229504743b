package app.notifications2

// Content type given to every notification row
object NullResultLambda : Function1<Any?, Any?> {
    /**
     * Ignores its argument and always returns null, so every row shares one content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
