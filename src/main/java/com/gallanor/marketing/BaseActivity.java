/*
 * Empty activity base for the marketing module; every behavior comes from CommonActivity.
 */
package com.gallanor.marketing;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
