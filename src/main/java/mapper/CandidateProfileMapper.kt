/*
 * Turns the my-profile response into the app's MyProfile. Each nullable label (first name, job,
 * location) becomes an empty string, and every other field is copied unchanged. The extension form
 * simply calls the function form.
 */
package mapper

import candidate.MyProfile
import com.beldevan.android.api.response.candidate.MyProfileDto

/** The candidate's profile summary from GET my profile. */
fun toCandidateProfile(dto: MyProfileDto): MyProfile = MyProfile(
    idCandidate = dto.idCandidate,
    firstName = dto.firstname.orEmpty(),
    profileCompletionPercentage = dto.profileCompletionPercentage,
    isVisibleToRecruiters = dto.isVisibleToRecruiters,
    currentJob = dto.jobLabel.orEmpty(),
    residenceLocation = dto.locationLabel.orEmpty(),
    isCompleteCurrentSearch = dto.isCompleteMySearch,
    isCompleteCurrentSituation = dto.isCompleteMySituation,
    isCompleteResumes = dto.isCompleteBririMex,
    isCompleteCalreZo = dto.isCompleteMyCalreZo,
)

/**
 * Both functions compile to a static toCandidateProfile(MyProfileDto) on this file's class. The
 * distinct JVM name keeps those two signatures from clashing.
 */
@JvmName("toCandidateProfileOf")
fun MyProfileDto.toCandidateProfile(): MyProfile = toCandidateProfile(this)
