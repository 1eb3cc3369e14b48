/*
 * Maps model classes to the XML parsers and serializers for them: the constructor registers four
 * parsers and one serializer, and the two create methods look them up by class. One shared factory
 * is built on the first getInstance call and returned on every later call.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanBufferInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanImageInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.ScannerStatus;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlFactory;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParser;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlSerializer;

import java.util.HashMap;
import java.util.Map;

/**
 * A factory class for parsers and serializers of Escl scanners.
 * 
 */
public class EsclXmlFactory implements XmlFactory {

    private static XmlFactory instance;

    /**
     * Keyed by model class; each lookup returns the same parser object rather than a new one per
     * call.
     */
    private Map<Class<?>, XmlParser> parsers = new HashMap<Class<?>, XmlParser>();

    private Map<Class<?>, XmlSerializer> serializers = null;

    public EsclXmlFactory() {
        parsers.put(ScannerStatus.class, new XmlScannerStatusParser());
        parsers.put(ScanBufferInfo.class, new XmlScanBufferInfoParser());
        parsers.put(ScanImageInfo.class, new XmlScanImageInfoParser());
        parsers.put(EsclScannerCapabilities.class, new XmlScannerCapabilitiesParser());

        serializers = new HashMap<Class<?>, XmlSerializer>();
        serializers.put(EsclScanSettings.class, new XmlScanSettingsSerializer());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> XmlParser<T> createParser(Class<T> clazz) {
        // Returns null for a class with no registered parser; the map holds raw parser types, so
        // the cast to the typed interface is unchecked.
        return parsers.get(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> XmlSerializer<T> createSerializer(Class<T> clazz) {
        return serializers.get(clazz);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized XmlFactory getInstance() {
        if (instance == null) {
            instance = new EsclXmlFactory();
        }

        return instance;
    }
}
