// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.promotion.domain.model

typealias KeywordTaskRequest = live.cupcake.android.netwa.core.payment.domain.model.TaskRequest

typealias PromotionInfo = live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState

typealias TaskType = live.cupcake.android.netwa.core.purchase.domain.model.TaskType

/** The promotion's texts: those of the keyword task and the review rules. */
data class PromotionInformation(val motivationKeyword: MotivationKeyword, val promotion: Promotion)

data class MotivationKeyword(
    val search: String,
    val goToGooglePlay: String,
    val runApp: String,
    val searchIcon: String,
    val confirm: String
)

/** A review counts once more than [minReviewTime] milliseconds have passed; else [errorMessage] is shown. */
data class Promotion(val minReviewTime: Long, val errorMessage: String)
