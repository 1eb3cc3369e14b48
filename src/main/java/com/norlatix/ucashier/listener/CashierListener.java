package com.norlatix.ucashier.listener;

/**
 * Result callbacks keyed by order id; the detail form also passes a step.
 */
public interface CashierListener {
    void onResult(String orderId);

    void onResultWithDetail(String orderId, String step);

    /** A pay type's FAQ: its activities and the extended tip. */
    void onFaqClick(String title, String content);

    /** A pay type's help page. */
    void onHelpClick(String url);
}
