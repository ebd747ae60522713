// Stand-in for the app's backend server, which can't be had here: a small HTTP server on the loopback
// with real state (accounts by Google id token, subscriptions and their end dates, rewarded tasks and
// their completion, submitted purchase tokens, orders) answering the app's `act/...` form-encoded POSTs.
package standin.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import live.cupcake.android.netwa.core.security.domain.HashCalculator

class BackendStandIn @JvmOverloads constructor(val catalogue: Catalogue = Catalogue()) {

    private class Account(val id: String, val accessGranted: Boolean, val withTasks: Boolean) {
        var end = 0L // unix seconds, 0 if never subscribed
        var productId: String? = null
        var orderId = 0L
        val doneTasks = mutableSetOf<String>()
    }

    private class ApiError(val status: Int, val code: Int, message: String) : Exception(message)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val accounts = HashMap<String, Account>() // by jwt
    private val devices = HashMap<String, String>() // deviceId -> jwt last sent from it
    private val purchaseTokens = HashSet<String>()
    private val orders = HashMap<Long, Account>()
    private var server: HttpServer? = null
    private var baseUrl = ""

    /** Registers the account that signs in with [idToken]; returns its account id. */
    @JvmOverloads
    @Synchronized
    fun addAccount(idToken: String, accessGranted: Boolean = true, withTasks: Boolean = true): String {
        val account = Account("account-${accounts.size + 1}", accessGranted, withTasks)
        accounts[idToken] = account
        return account.id
    }

    /** Unix seconds at which the account's subscription ends (0 if it never had one). */
    @Synchronized
    fun subscriptionEnd(idToken: String): Long = accounts.getValue(idToken).end

    @Synchronized
    fun isTaskDone(idToken: String, taskCost: String): Boolean = taskCost in accounts.getValue(idToken).doneTasks

    /** Starts listening on 127.0.0.1 ([port] 0: a free one); returns the base URL, e.g. "http://127.0.0.1:4567/". */
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            if (exchange.requestMethod != "POST") throw ApiError(405, 1000, "Only POST is served")
            val params = parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            200 to synchronized(this) { answer(exchange.requestURI.path.removePrefix("/"), params) }
        } catch (e: ApiError) {
            e.status to mapOf("error" to mapOf("code" to e.code, "message" to e.message))
        } catch (e: Exception) {
            500 to mapOf("error" to mapOf("code" to 1000, "message" to e.toString()))
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val parts = it.split('=', limit = 2)
        URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
    }

    private fun answer(path: String, p: Map<String, String>): Any {
        if (p["hash"] != HashCalculator.calculate(p)) throw ApiError(403, 1001, "Wrong hash")
        listOf("appId", "version", "deviceId").forEach { p.need(it) }
        val deviceId = p.getValue("deviceId")
        return when (path) {
            "act/getSubscription" -> subscription(devices[deviceId]?.let { accounts[it] })
            "act/getOrderStatus" -> {
                // Order 0 is "no order yet": an inactive subscription.
                val orderId = p.need("orderId").toLongOrNull() ?: throw ApiError(400, 1002, "Bad orderId")
                val account = if (orderId == 0L) null else orders[orderId] ?: throw ApiError(404, 1106, "Unknown order")
                mapOf("active" to (account?.active() ?: false), "validUntil" to (account?.end ?: 0L))
            }
            "act/getAccount" -> mapOf("accountId" to (devices[deviceId]?.let { accounts[it] }?.id ?: deviceId))
            "act/purchaseAccess" -> {
                if (!account(p).accessGranted) throw ApiError(403, 1103, "Access refused")
                emptyMap<String, Any>()
            }
            "act/paymentAndroid" -> {
                val account = account(p)
                val product = product(p.need("productId"))
                if (!purchaseTokens.add(p.need("purchaseToken"))) throw ApiError(409, 1104, "Purchase already submitted")
                account.extend(product.days)
                account.productId = product.productId
                emptyMap<String, Any>()
            }
            "act/getPurchaseUrl" -> {
                val account = account(p)
                val product = product(p.need("productId"))
                mapOf("redirectUrl" to "${baseUrl}paypal/checkout?product=${enc(product.id)}&account=${enc(account.id)}")
            }
            "act/getPromotionProducts" -> mapOf(
                "information" to mapOf("motivationKeyword" to catalogue.motivationKeyword, "promotion" to catalogue.promotion),
                "products" to openTasks(account(p))
            )
            "act/checkMotivationAppIsDownloaded" -> reward(p, "MOTIVATION")
            "act/checkMotivationKeywordAppIsDownloaded" -> reward(p, "MOTIVATION_KEYWORD")
            "act/requestReviewReward" -> reward(p, "REVIEW")
            else -> throw ApiError(404, 1000, "Unknown method $path")
        }
    }

    private fun subscription(account: Account?): Map<String, Any> {
        val active = account?.active() ?: false
        return mapOf(
            "products" to catalogue.products,
            "active" to active,
            "validUntil" to (account?.end ?: 0L),
            "profilesAmount" to if (active) catalogue.profilesAmount else 0,
            "userHasProducts" to (if (account != null) openTasks(account).isNotEmpty() else catalogue.tasks.isNotEmpty()),
            "currentProductId" to (account?.productId ?: catalogue.products.firstOrNull()?.productId ?: ""),
            "orderId" to (account?.orderId ?: 0L),
            "prompt" to catalogue.prompt,
            "purchaseWarning" to catalogue.purchaseWarning
        )
    }

    private fun reward(p: Map<String, String>, type: String): Map<String, Any> {
        val account = account(p)
        val cost = p.need("productId")
        val task = catalogue.tasks.find { it.cost == cost }?.takeIf { account.withTasks }
            ?: throw ApiError(404, 1201, "Unknown task")
        if (task.type != type || cost in account.doneTasks) throw ApiError(409, 1202, "Task is done or of another kind")
        account.doneTasks += cost
        account.extend(task.days)
        return mapOf("timestamp" to account.end)
    }

    /** The account that [p]'s jwt names; the device that sent it is linked to it. */
    private fun account(p: Map<String, String>): Account {
        val jwt = p.need("jwt")
        val account = accounts[jwt] ?: throw ApiError(401, 1101, "Unknown account")
        devices[p.getValue("deviceId")] = jwt
        return account
    }

    private fun product(id: String) = catalogue.products.find { it.id == id }
        ?: catalogue.products.find { it.productId == id } ?: throw ApiError(404, 1105, "Unknown product")

    private fun openTasks(account: Account) =
        if (account.withTasks) catalogue.tasks.filter { it.cost !in account.doneTasks } else emptyList()

    private fun Account.active() = end > now()

    /** Extends the subscription; the account's first extension opens its order. */
    private fun Account.extend(days: Int) {
        end = maxOf(now(), end) + days * 86_400L
        if (orderId == 0L) {
            orderId = orders.size + 1L
            orders[orderId] = this
        }
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun Map<String, String>.need(key: String) =
        this[key]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, 1002, "Missing parameter $key")

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
}
