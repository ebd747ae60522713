/*
 * Alert error whose title is a fixed string resource and whose message is the symbolic name of a
 * numeric billing response code. The constructor passes the code and the shared mapper to the
 * static describe method, which calls the private codeName switch.
 */
package com.pay.me.billing.error;

import android.content.Context;

import com.pay.me.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import live.cupcake.android.netwa.core.purchase.domain.model.error.AlertError;

public final class ServiceErrorDialog extends AlertError
{
    /**
     * Single shared instance; describe takes it as an explicit argument instead of being called on
     * it.
     */
    public static final ResponseCodeMapper mapper = new ResponseCodeMapper();

    /** Maps billing response codes to their constant names. */
    public static final class ResponseCodeMapper
    {
        private ResponseCodeMapper()
        {
        }

        public ResponseCodeMapper(DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * Static entry point that forwards to the given instance's private lookup; a null instance
         * throws NullPointerException.
         */
        public static final String describe(final ResponseCodeMapper responseCodeMapper, final int n)
        {
            return responseCodeMapper.codeName(n);
        }

        private final String codeName(final int n)
        {
            // Codes -1 and 1 both give SERVICE_DISCONNECTED, while 0 and any code outside -3..8
            // give UNKNOWN; for example 7 gives ITEM_ALREADY_OWNED and 12 gives UNKNOWN.
            switch (n)
            {
                case -3:
                    return "SERVICE_TIMEOUT";
                case -2:
                    return "FEATURE_NOT_SUPPORTED";
                case -1:
                    return "SERVICE_DISCONNECTED";
                case 1:
                    return "SERVICE_DISCONNECTED";
                case 2:
                    return "SERVICE_UNAVAILABLE";
                case 3:
                    return "BILLING_UNAVAILABLE";
                case 4:
                    return "ITEM_UNAVAILABLE";
                case 5:
                    return "DEVELOPER_ERROR";
                case 6:
                    return "ERROR";
                case 7:
                    return "ITEM_ALREADY_OWNED";
                case 8:
                    return "ITEM_NOT_OWNED";
                default:
                    return "UNKNOWN";
            }
        }
    }
    public ServiceErrorDialog(final Context context, final int n) {
        // For n = 4 the alert shows the error_title string as its title and the text
        // ITEM_UNAVAILABLE as its message.
        super(context.getString(R.string.error_title), ResponseCodeMapper.describe(ServiceErrorDialog.mapper, n));
    }
}
