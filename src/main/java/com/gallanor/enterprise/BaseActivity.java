/*
 * Gives the enterprise screens a common activity base by extending CommonActivity without adding
 * members.
 */
package com.gallanor.enterprise;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
