/*
 * Checked exception declared by XmlParser.parse and XmlSerializer.serialize; its four constructors
 * pass message and cause straight to Exception.
 */
package com.hp.mobile.scan.sdk.impl.utils.xml;

/**
 * Some problem happened during XML parsing.
 */
public class XmlParserException extends Exception {
    public XmlParserException() {
    }

    public XmlParserException(String detailMessage) {
        super(detailMessage);
    }

    public XmlParserException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public XmlParserException(Throwable throwable) {
        super(throwable);
    }
}
