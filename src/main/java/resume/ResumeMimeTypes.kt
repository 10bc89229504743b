package resume

/** The CV file types the pickers offer (PDF, Word, OpenDocument text, RTF, plain text). */
object ResumeMimeTypes {
    val SUPPORTED = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.oasis.opendocument.text",
        "application/rtf",
        "text/plain",
    )
}
