/*
 * Subclass of TranslucentStatusActivity that adds no members of its own.
 */
package com.norlatix.sdk.common.ui;

public class UCashierWebActivity extends TranslucentStatusActivity {
}
