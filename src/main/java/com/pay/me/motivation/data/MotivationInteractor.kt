/*
 * Fetches promotion data and checks whether motivation, keyword and review tasks are complete,
 * sending session parameters signed with a hash to MotivationRemoteSource. getPromotionInfo must
 * run first, because it stores the returned PromotionInformation in a lateinit field.
 * createTaskInstruction and the review check read that field and throw IllegalArgumentException
 * while it is unset. Each request adds the jwt, and productId for checks, to the session
 * parameters before hashing them. Completion checks turn the server's timestamp in seconds into a
 * short date string.
 */
package com.pay.me.motivation.data

import com.pay.me.motivation.domain.model.KeywordTaskInstruction
import com.pay.me.motivation.domain.model.MotivationTask
import com.pay.me.motivation.domain.model.exception.MotivationException
import com.pay.me.motivation.data.repository.MotivationRemoteSource
import com.pay.me.motivation.data.repository.MotivationTaskRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import live.cupcake.android.netwa.core.promotion.domain.model.KeywordTaskRequest
import live.cupcake.android.netwa.core.promotion.domain.model.PromotionInfo
import live.cupcake.android.netwa.core.promotion.domain.model.PromotionInformation
import live.cupcake.android.netwa.core.promotion.domain.model.TaskType
import live.cupcake.android.netwa.core.security.domain.interactor.SecurityDomain
import live.cupcake.android.netwa.core.session.domain.gateway.SessionGateway

class MotivationInteractor(
    private val motivationGateway: MotivationRemoteSource,
    private val sessionGateway: SessionGateway,
    private val securityDomain: SecurityDomain
) : MotivationTaskRepository {

    /**
     * Set only by getPromotionInfo and replaced on each call, so instructions and review checks
     * use the latest promotion data.
     */
    private lateinit var information: PromotionInformation


    override suspend fun getPromotionInfo(jwt: String): PromotionInfo {
        val params = sessionGateway.getSessionParams().apply {
            this["jwt"] = jwt
            // The hash is computed after jwt is added, so it covers jwt; any key put in after this
            // line would not be covered.
            this["hash"] = securityDomain.calculateHash(this)
        }

        val result = motivationGateway.getPromotionProducts(params)
        information = result.information
        return result
    }

    override suspend fun createTaskInstruction(request: KeywordTaskRequest): KeywordTaskInstruction {
        // require throws IllegalArgumentException when getPromotionInfo has not been called yet.
        require(this::information.isInitialized) { "information.motivationKeyword is required, call getPromotionInfo() before" }

        return KeywordTaskInstruction(
            title = request.title,
            icon = request.icon,
            keyword = request.keyword,
            search = information.motivationKeyword.search,
            goToGooglePlay = information.motivationKeyword.goToGooglePlay,
            runApp = information.motivationKeyword.runApp,
            searchIcon = information.motivationKeyword.searchIcon,
            confirm = information.motivationKeyword.confirm
        )
    }

    override suspend fun checkMotivationTaskIsCompleted(jwt: String, task: MotivationTask): String {
        val params = getCheckMotivationParams(jwt, task.productId)

        // Keyword and plain motivation tasks only ask the server, review tasks also enforce a
        // minimum elapsed time, and any other TaskType throws.
        return when (task.taskType) {
            TaskType.MOTIVATION_KEYWORD -> {
                val result = motivationGateway.checkMotivationKeywordAppIsDownloaded(params)
                result.timestamp.formatDate()
            }
            TaskType.MOTIVATION -> {
                val result = motivationGateway.checkMotivationAppIsDownloaded(params)
                result.timestamp.formatDate()
            }
            TaskType.REVIEW -> checkReviewTaskIsCompleted(task, params)
            else -> throw IllegalStateException("Task must have type REVIEW, MOTIVATION or MOTIVATION_KEYWORD")
        }
    }

    private suspend fun checkReviewTaskIsCompleted(
        task: MotivationTask,
        params: Map<String, String>
    ): String {
        require(this::information.isInitialized) { "information.promotion is required, call getPromotionInfo() before" }

        // diff is in milliseconds, as Date().time is; e.g. startTime 1000 and now 61000 give
        // 60000, which fails when minReviewTime is 60000 because equality counts as too early.
        val diff = Date().time - task.startTime
        val minCompletedReviewTime = information.promotion.minReviewTime
        if (diff <= minCompletedReviewTime)
            throw MotivationException(information.promotion.errorMessage)

        val result = motivationGateway.requestReviewReward(params)
        return result.timestamp.formatDate()
    }

    private suspend fun getCheckMotivationParams(jwt: String, productId: String) =
        sessionGateway.getSessionParams().apply {
            this["productId"] = productId
            this["jwt"] = jwt
            // Both productId and jwt go in before the hash so the hash covers them.
            this["hash"] = securityDomain.calculateHash(this)
        }

    // the timestamp is in seconds
    private fun Long.formatDate(): String {
        val timeStamp = this
        // Seconds become milliseconds for Date, e.g. 5 becomes 5000; the output uses the device's
        // default time zone, a 24-hour clock and a two-digit year.
        val date = Date(timeStamp * 1000)
        val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH)
        return dateFormat.format(date)
    }
}
