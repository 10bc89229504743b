package resume

/** One of the candidate's uploaded CVs (GetResumesList). */
data class Resume(
    val id: Int,
    val fileName: String,
    val isDefault: Boolean,
    val isHelloworkResume: Boolean,
)
