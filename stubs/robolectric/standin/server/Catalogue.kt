// Stand-in for the app's backend server, which can't be had here: what it sells and offers (products,
// rewarded tasks, texts). BackendStandIn is given one at construction; the defaults suit the tests.
package standin.server

/** A product on the subscription screen; [id] is what the app buys with (the Play SKU), [days] what one purchase adds. */
data class Product(
    val id: String,
    val paymentType: String,
    val position: Int,
    val productId: String,
    val title: String,
    val description: String = "",
    val price: String = "",
    val period: String = "",
    val label: String = "",
    @Transient val days: Int = 30
)

/** A rewarded task; the app sends back [cost] as the task's product id; done, it adds [days]. */
data class Task(
    val id: String,
    val type: String,
    val title: String,
    val description: String = "",
    val url: String = "",
    val icon: String = "",
    val keyword: String = "",
    val cost: String = id,
    @Transient val days: Int = 7
)

data class Prompt(
    val title: String = "Google Play",
    val message: String = "Payments by Google Play are renewed each period until cancelled in Google Play."
)

data class PurchaseWarning(
    val enabled: Boolean = true,
    val title: String = "Before you buy",
    val message: String = "The subscription is bound to the Google account you sign in with.",
    val positiveButton: String = "Continue",
    val negativeButton: String = "Cancel",
    val highlightPositive: Boolean = true
)

data class KeywordTexts(
    val search: String = "Search Google Play for the keyword",
    val goToGooglePlay: String = "Open Google Play",
    val runApp: String = "Install and open the app",
    val searchIcon: String = ICON,
    val confirm: String = "Copy keyword"
)

data class PromotionTexts(
    val minReviewTime: Long = 60_000,
    val errorMessage: String = "Please take a little more time for your review."
)

data class Catalogue(
    val products: List<Product> = listOf(
        Product("sku_month", "GOOGLE_PLAY", 1, "month", "Month with Google Play", "All features for 30 days", "$1.99", "1 month", "Popular", 30),
        Product("paypal_month", "PAY_PAL", 2, "month", "Month with PayPal", "All features for 30 days", "$1.99", "1 month", "", 30)
    ),
    val tasks: List<Task> = listOf(
        Task("motivation_app", "MOTIVATION", "Install our partner app", "Install and open it", "https://play.google.com/store/apps/details?id=com.example.partner", ICON, days = 3),
        Task("motivation_keyword", "MOTIVATION_KEYWORD", "Find an app by keyword", "Search, install and open it", "https://play.google.com/store/search?q=cupcake+notes", ICON, "cupcake notes", days = 5),
        Task("review", "REVIEW", "Review this app", "Rate us in Google Play", "https://play.google.com/store/apps/details?id=com.pay.me", ICON, days = 7)
    ),
    val prompt: Prompt = Prompt(),
    val purchaseWarning: PurchaseWarning = PurchaseWarning(),
    val motivationKeyword: KeywordTexts = KeywordTexts(),
    val promotion: PromotionTexts = PromotionTexts(),
    val profilesAmount: Int = 1
)

/** A 1x1 PNG as a data URL, so that images load without a network. */
const val ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
