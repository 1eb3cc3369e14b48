/*
 * Turns an eSCL ScannerStatus XML stream into a ScannerStatus model. parse sets up a
 * namespace-aware pull parser, moves to the first start tag and calls parseScannerStatus. That
 * method scans for known child elements and hands Jobs to parseJobs, which builds one JobInfo per
 * JobInfo element through parseJobInfo; job state reasons are collected as a list of strings. Each
 * nested method starts on its own start tag and stops on its matching end tag, so the caller's
 * next() steps past it.
 */
package com.hp.mobile.scan.sdk.impl.escl.model.serialization;

import com.hp.mobile.scan.sdk.impl.escl.model.JobInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.ScannerStatus;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParser;
import com.hp.mobile.scan.sdk.impl.utils.xml.XmlParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlScannerStatusParser implements XmlParser<ScannerStatus> {

    public static final String SCANNER_STATUS = "ScannerStatus";
    public static final String VERSION = "Version";
    public static final String STATE = "State";
    public static final String STATE_REASONS = "StateReasons";
    public static final String ADF_STATE = "AdfState";
    public static final String JOBS = "Jobs";
    public static final String JOB_INFO = "JobInfo";
    public static final String JOB_URI = "JobUri";
    public static final String JOB_UUID = "JobUuid";
    public static final String AGE = "Age";
    public static final String IMAGES_COMPLETED = "ImagesCompleted";
    public static final String IMAGES_TO_TRANSFER = "ImagesToTransfer";
    public static final String JOB_STATE = "JobState";
    public static final String JOB_STATE_REASONS = "JobStateReasons";
    public static final String JOB_STATE_REASON = "JobStateReason";

    /**
     * Reads one JobInfo element. Age, ImagesCompleted and ImagesToTransfer go through
     * Integer.parseInt, so empty or non-numeric text raises NumberFormatException, which parse
     * does not wrap. Unknown children are not skipped as a block, so their nested elements are
     * still matched by name.
     */
    private JobInfo parseJobInfo(XmlPullParser parser) throws XmlPullParserException, IOException {

        parser.require(XmlPullParser.START_TAG, null, JOB_INFO);

        JobInfo job_info = new JobInfo();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !JOB_INFO.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (JOB_URI.equals(name)) {
                    job_info.setUri(parser.nextText());
                } else if (JOB_UUID.equals(name)) {
                    job_info.setUuid(parser.nextText());
                } else if (AGE.equals(name)) {
                    job_info.setAge(Integer.parseInt(parser.nextText()));
                } else if (IMAGES_COMPLETED.equals(name)) {
                    job_info.setImagesCompleted(Integer.parseInt(parser.nextText()));
                } else if (IMAGES_TO_TRANSFER.equals(name)) {
                    job_info.setImagesToTransfer(Integer.parseInt(parser.nextText()));
                } else if (JOB_STATE.equals(name)) {
                    job_info.setState(parser.nextText());
                } else if (JOB_STATE_REASONS.equals(name)) {
                    job_info.setStateReasons(parseJobStateReasons(parser));
                }
            }

            parserEvent = parser.next();
        }

        return job_info;
    }

    /**
     * Returns an empty list when Jobs has no JobInfo children. Jobs keep document order.
     */
    private List<JobInfo> parseJobs(XmlPullParser parser) throws IOException, XmlPullParserException {

        parser.require(XmlPullParser.START_TAG, null, JOBS);

        List<JobInfo> job_info_list = new ArrayList<JobInfo>();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !JOBS.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (JOB_INFO.equals(name)) {
                    job_info_list.add(parseJobInfo(parser));
                }
            }

            parserEvent = parser.next();
        }

        return job_info_list;
    }

    /**
     * Collects the text of each JobStateReason child in document order; other children are
     * ignored.
     */
    private List<String> parseJobStateReasons(XmlPullParser parser) throws IOException, XmlPullParserException {

        parser.require(XmlPullParser.START_TAG, null, JOB_STATE_REASONS);

        List<String> job_state_reasons = new ArrayList<String>();

        int parserEvent = parser.getEventType();

        while ((parserEvent != XmlPullParser.END_TAG) || !JOB_STATE_REASONS.equals(parser.getName())) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (JOB_STATE_REASON.equals(name)) {
                    job_state_reasons.add(parser.nextText());
                }
            }

            parserEvent = parser.next();
        }

        return job_state_reasons;
    }

    /**
     * Parse input stream.
     *
     * @param in InputStream
     * @return ScannerStatus
     * @throws XmlParserException
     * @throws IOException
     */
    @Override
    public ScannerStatus parse(InputStream in) throws XmlParserException, IOException {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            XmlPullParser parser = factory.newPullParser();
            // Passing null for the encoding leaves it to the parser to detect, unlike the
            // capabilities parser, which forces UTF-8.
            parser.setInput(in, null);

            int parserEvent = parser.getEventType();
            // Stops at the first start tag of any name; if that is not ScannerStatus, the require
            // in parseScannerStatus throws.
            while ((parserEvent != XmlPullParser.START_TAG) && !SCANNER_STATUS.equals(parser.getName())) {
                parserEvent = parser.next();
            }

            return parseScannerStatus(parser);
        } catch (XmlPullParserException e) {
            throw new XmlParserException(e);
        }
    }

    /**
     * Unlike the nested methods, this loop runs to END_DOCUMENT instead of stopping at the
     * ScannerStatus end tag. It therefore consumes the rest of the stream, and a known element
     * name appearing anywhere later, even at another depth, is still matched. StateReasons is read
     * as plain text, so it must have no child elements, or nextText throws.
     */
    public ScannerStatus parseScannerStatus(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, SCANNER_STATUS);

        ScannerStatus scannerStatus = new ScannerStatus();

        int parserEvent = parser.getEventType();

        while (parserEvent != XmlPullParser.END_DOCUMENT) {

            if (parserEvent == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (VERSION.equals(name)) {
                    scannerStatus.setVersion(parser.nextText());
                } else if (STATE.equals(name)) {
                    scannerStatus.setState(parser.nextText());
                } else if (STATE_REASONS.equals(name)) {
                    scannerStatus.setStateReasons(parser.nextText());
                } else if (ADF_STATE.equals(name)) {
                    scannerStatus.setAdfState(parser.nextText());
                } else if (JOBS.equals(name)) {
                    scannerStatus.setJobInfos(parseJobs(parser));
                }
            }

            parserEvent = parser.next();
        }

        return scannerStatus;
    }
}
