/*
 * Summarizes a candidate profile: identity, a completion percentage, recruiter visibility and four
 * per-section completion flags, all defaulting to zero, empty or false.
 */
package candidate

data class MyProfile(
    val idCandidate: Int = 0,
    val firstName: String = "",
    val profileCompletionPercentage: Int = 0,
    val isVisibleToRecruiters: Boolean = false,
    val currentJob: String = "",
    val residenceLocation: String = "",
    val isCompleteCurrentSearch: Boolean = false,
    val isCompleteCurrentSituation: Boolean = false,
    val isCompleteResumes: Boolean = false,
    val isCompleteCalreZo: Boolean = false,
)
