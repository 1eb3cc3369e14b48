package com.norlatix.ucashier.listener;

/**
 * Result callbacks keyed by order id; the detail form also passes a step.
 */
public interface CashierListener {
    void onResult(String orderId);

    void onResultWithDetail(String orderId, String step);
}
