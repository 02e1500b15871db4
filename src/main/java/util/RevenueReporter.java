/* Sends ad revenue (one impression's price) to Analytics. */
package util;

import java.util.HashMap;
import java.util.Map;

import app.launch.Analytics;

/**
 * Turns the fields a PurchaseEvent has collected into one ad_revenue_tradplus analytics event.
 */
public class RevenueReporter {
    private static final RevenueReporter instance = new RevenueReporter();

    public static RevenueReporter getInstance() {
        return instance;
    }

    public void reportTradplusAppPurchase(PurchaseEvent event) {
        Analytics.onEvent("ad_revenue_tradplus", event.params);
    }

    /**
     * Collects the event's parameters by name. Each setter adds its keys, and calling a setter
     * twice keeps only the last value.
     */
    public static class PurchaseEvent {
        private final Map<String, Object> params = new HashMap<>();

        /**
         * These four fields are in every event this constructor builds. The rota, precision and
         * second-price fields are added only when their setters are called.
         */
        public PurchaseEvent(double price, int platId, String adzCode, String networkName) {
            params.put("price", price);
            params.put("platId", platId);
            params.put("adzCode", adzCode);
            params.put("network", networkName);
        }

        public void setPrecisionTypeStr(String precision) { params.put("precision", precision); }

        public void setRotaMessage(String setId, String flowGroupId, String rotaId) {
            params.put("setId", setId);
            params.put("flowGroupId", flowGroupId);
            params.put("rotaId", rotaId);
        }

        public void setSecond_price_max(double price) { params.put("second_price_max", price); }

        public void setSecond_price_backup(double price) { params.put("second_price_backup", price); }
    }
}
