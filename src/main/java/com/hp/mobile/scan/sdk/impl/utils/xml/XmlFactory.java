package com.hp.mobile.scan.sdk.impl.utils.xml;

/**
 * Factory abstraction.
 */
public interface XmlFactory {

    <T> XmlParser<T> createParser(Class<T> clazz);

    <T> XmlSerializer<T> createSerializer(Class<T> clazz);

}
