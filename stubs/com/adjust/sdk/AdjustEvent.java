// Plain stand-in for the Adjust SDK (not served here): one event to track, kept in public fields.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public String eventToken;
    public Double revenue;
    public String currency;
    public String orderId;
    public Map<String, String> callbackParameters = new LinkedHashMap<>();
    public Map<String, String> partnerParameters = new LinkedHashMap<>();

    /**
     * Adjust checks the form of the event token; this stub accepts any string, such as "purchase".
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }
}
