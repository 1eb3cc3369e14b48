package com.hp.mobile.scan.sdk.impl.utils.xml;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is responsible for parsing of XML.
 */
public interface XmlParser<T> {
    /**
     * Builds one T from the stream; malformed content is reported as XmlParserException.
     */
    T parse(InputStream input) throws XmlParserException, IOException;
}
