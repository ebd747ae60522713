// Stand-in for Google Play's billing service, which can't be had here: the billing client that
// ShadowBillingClientBuilder hands out, meeting a stand-in store instead of Google Play. The
// connection is ready at once; the store sells what a test puts on sale, holds only the purchases a
// test's own call hands it, and takes no payment (a billing flow ends unpaid: BILLING_UNAVAILABLE
// to the purchase listener, on the main looper).
package standin.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public class StandInBillingClient extends BillingClient {
    /** What the store sells: SkuDetails JSON by SKU (empty until a test puts something on sale). */
    private static final Map<String, String> skus = new LinkedHashMap<>();
    /** In-app purchases the store holds (empty until a test's own call hands it one). */
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> acknowledged = new ArrayList<>();
    private static StandInBillingClient latest;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        latest = this;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // The connection is ready at once, and setup reports OK before startConnection returns;
        // Play Billing first binds to the Play Store service and reports setup only when that
        // binding completes.
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        // This answer reaches the listener on the calling thread before querySkuDetailsAsync
        // returns; Play Billing answers later, on the main thread.
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String json = skus.get(sku);
            if (json != null && json(json).optString("type").equals(params.getSkuType())) found.add(skuDetails(json));
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    /** The store takes no payment: the flow ends at once, unpaid; the listener hears it on the main looper. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        BillingResult unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(unavailable, null));
        return unavailable;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), held(skuType));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        // The acknowledgement is answered synchronously here; Play Billing acknowledges through
        // the Play Store and answers the listener later.
        ackListener.onAcknowledgePurchaseResponse(result(acknowledge(params.getPurchaseToken())));
    }

    private int acknowledge(String token) {
        if (!ready) return BillingResponseCode.SERVICE_DISCONNECTED;
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).getPurchaseToken().equals(token)) {
                purchases.set(i, purchase(put(json(purchases.get(i).getOriginalJson()), "acknowledged", true)));
                acknowledged.add(token);
                return BillingResponseCode.OK;
            }
        }
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    // Not called by the app.
    @Override
    public int getConnectionState() {
        // This throws where Play Billing returns the client's connection state. The five methods
        // below throw as well, where Play Billing gives a feature result or answers the listener.
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        throw new UnsupportedOperationException();
    }

    // --- for tests ---

    /** Puts an in-app product on sale. */
    public static void addSku(String sku, String title, String price) {
        skus.put(sku, new JSONObject(Map.of("productId", sku, "type", SkuType.INAPP, "title", title,
                "description", title, "price", price, "price_amount_micros", 1_990_000L,
                "price_currency_code", "USD")).toString());
    }

    /** A purchased, not yet acknowledged in-app purchase of [sku]. */
    public static Purchase newPurchase(String sku, String purchaseToken) {
        return purchase(new JSONObject(Map.of("orderId", "GPA.standin-" + purchaseToken,
                "packageName", RuntimeEnvironment.getApplication().getPackageName(), "productId", sku,
                "purchaseTime", System.currentTimeMillis(), "purchaseState", 0, "purchaseToken", purchaseToken,
                "quantity", 1, "acknowledged", false)).toString());
    }

    /** The store holds [purchase] from now on (queryPurchases lists it). */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Hands the latest client's purchase listener an update, at once; an OK update's purchases are held from then on. */
    public static void deliverPurchasesUpdate(int responseCode, List<Purchase> updated) {
        if (latest == null) throw new IllegalStateException("no billing client was built");
        if (responseCode == BillingResponseCode.OK && updated != null) purchases.addAll(updated);
        latest.listener.onPurchasesUpdated(result(responseCode), updated);
    }

    public static List<String> acknowledgedTokens() {
        return new ArrayList<>(acknowledged);
    }

    public static void reset() {
        skus.clear();
        purchases.clear();
        acknowledged.clear();
        latest = null;
    }

    private static List<Purchase> held(String skuType) {
        return SkuType.INAPP.equals(skuType) ? new ArrayList<>(purchases) : new ArrayList<>();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("billing stand-in").build();
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SkuDetails skuDetails(String text) {
        try {
            return new SkuDetails(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase purchase(String text) {
        try {
            return new Purchase(text, "stand-in-signature");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
