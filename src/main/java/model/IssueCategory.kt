package model

/** A kind of issue a user can report, with the details to pick from. */
data class IssueCategory(val code: String, val name: String, val details: List<IssueDetail>)

/** One detail of an issue category. */
data class IssueDetail(val code: String, val description: String)
