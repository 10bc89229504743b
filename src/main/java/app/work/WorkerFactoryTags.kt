/*
 * Holds the log tag for worker factory messages, built with the shared prefix.
 */
package app.work

public object WorkerFactoryTags {
    @JvmField
    public val TAG: String = LogTags.tagWithPrefix("WorkerFactory")
}
