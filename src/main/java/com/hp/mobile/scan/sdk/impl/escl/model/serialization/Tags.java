/*
 * Namespace URIs and their paired prefixes for the scan and pwg XML vocabularies, kept as shared
 * string constants.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

class Tags {
    public static final String schemasUri = "http://schemas.hp.com/imaging/escl/2011/05/03";
    public static final String scanPrefix = "scan";
    public static final String pwgUri = "http://www.pwg.org/schemas/2010/12/sm";
    public static final String pwgPrefix = "pwg";
}
