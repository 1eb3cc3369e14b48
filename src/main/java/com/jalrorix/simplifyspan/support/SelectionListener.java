/*
 * Callback that takes a selected flag and an id when selection changes.
 */
package com.jalrorix.simplifyspan.support;

public interface SelectionListener {
    void onSelectionChanged(boolean selected, int id);
}
