/*
 * Callback contract that reports a selected id, optionally together with its list position.
 */
package com.norlatix.ucashier;

public interface SelectionCallback {
    void onSelected(String id);

    void onSelected(int position, String id);
}
