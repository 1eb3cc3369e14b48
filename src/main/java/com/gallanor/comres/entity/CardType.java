package com.gallanor.comres.entity;

/**
 * Kinds of card or ID photo the app scans or prints: visa photo sizes and identity documents.
 */
public enum CardType {
    VISA_ONE_INCH, VISA_TWO_INCH, VISA_US, VISA_JP, VISA_OTHER, VISA_OWNER, IDCARD, RESIDENCE, PASSPORT, OTHER
}
