package candidate

/** A CV uploaded as a draft (UploadResumeAsDraft): the server's file name and hash. */
data class ResumeDraftUpload(
    val fileName: String,
    val fileHash: String,
)
