package com.hp.mobile.scan.sdk.impl.utils.xml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class is responsible for writing of XML.
 */
public interface XmlSerializer<T> {
    /**
     * Writing also reports failures as XmlParserException, so both directions share one error
     * type.
     */
    void serialize(T input, OutputStream output) throws XmlParserException, IOException;
}
