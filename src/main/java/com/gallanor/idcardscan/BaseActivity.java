package com.gallanor.idcardscan;

import com.gallanor.common.CommonActivity;

/**
 * Adds no members to CommonActivity; it only gives this package its own activity base type.
 */
public class BaseActivity extends CommonActivity {
}
