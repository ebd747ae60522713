// Stand-in for Google Play's billing service, which can't be had here: a Robolectric shadow of Play
// Billing 4.0.0's BillingClient.Builder whose build() hands out a StandInBillingClient, the client
// that meets the stand-in store instead of Google Play. (BillingClientImpl itself can't be shadowed:
// Robolectric 4.18.1 fails to instrument it, so com.android.billingclient must stay uninstrumented.)
package standin.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder realBuilder;

    @Implementation
    protected BillingClient build() {
        PurchasesUpdatedListener listener = null;
        try {
            for (Field field : BillingClient.Builder.class.getDeclaredFields()) {
                if (field.getType() == PurchasesUpdatedListener.class) {
                    field.setAccessible(true);
                    listener = (PurchasesUpdatedListener) field.get(realBuilder);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Only the listener is checked here; Play Billing's build also throws
        // IllegalArgumentException when the builder has no context or enablePendingPurchases was
        // not called.
        if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        return new StandInBillingClient(listener);
    }
}
