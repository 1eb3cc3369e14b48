/*
 * Reads a JobSourceInfo element from a pull parser into a JobSourceInfo object. Each recognised
 * child's text goes through a setter, and a nested KeyValuePairs block is handed to
 * XmlKeyValuePairsParser and stored as a map. The method must be entered on the JobSourceInfo
 * start tag and returns with the parser on its end tag.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.JobSourceInfo;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class XmlJobSourceInfoParser {

    public static final String jobSourceInfoTag = "JobSourceInfo";
    public static final String jobUuidTag = "JobUuid";
    public static final String userNameTag = "UserName";
    public static final String userDomainTag = "UserDomain";
    public static final String authenticationTokenTag = "AuthenticationToken";
    public static final String machineNameTag = "MachineName";
    public static final String applicationTag = "Application";
    public static final String appFileNameTag = "AppFileName";

    public static JobSourceInfo parseJobSourceInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, jobSourceInfoTag);
        JobSourceInfo jobSourceInfo = new JobSourceInfo();
        // The loop ends only at an end tag named JobSourceInfo. The child end tags that nextText
        // leaves behind have other names and are passed over. A child repeated in the input calls
        // its setter again, so the last value wins.
        for (int event = parser.getEventType(); event != XmlPullParser.END_TAG || !jobSourceInfoTag.equals(parser.getName()); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (jobUuidTag.equals(tagName)) {
                jobSourceInfo.setSourceName(parser.nextText());
            } else if (userNameTag.equals(tagName)) {
                jobSourceInfo.setSourceUuid(parser.nextText());
            } else if (userDomainTag.equals(tagName)) {
                jobSourceInfo.setSourceUri(parser.nextText());
            } else if (authenticationTokenTag.equals(tagName)) {
                jobSourceInfo.setSourceAddress(parser.nextText());
            } else if (machineNameTag.equals(tagName)) {
                jobSourceInfo.setSourceType(parser.nextText());
            } else if (applicationTag.equals(tagName)) {
                jobSourceInfo.setSourceStatus(parser.nextText());
            } else if (appFileNameTag.equals(tagName)) {
                jobSourceInfo.setSourceDescription(parser.nextText());
            } else if (XmlKeyValuePairsParser.keyValuePairsTag.equals(tagName)) {
                // parseKeyValuePairs consumes the whole KeyValuePairs subtree and stops on its end
                // tag, so this loop never sees the Key and Value elements inside it.
                Map<String, String> keyValues = XmlKeyValuePairsParser.parseKeyValuePairs(parser);
                jobSourceInfo.setSourceParameters(keyValues);
            }
        }
        return jobSourceInfo;
    }
}
