/*
 * Response body holding the redirect URL returned for a PayPal purchase.
 */
package com.pay.me.subscription.gateway.dto

import androidx.annotation.Keep
import live.cupcake.android.netwa.core.infrastructure.structure.gateway.dto.BaseResponse

@Keep
class PayPalPurchaseUrlResponse(val redirectUrl: String) : BaseResponse()
