/*
 * Drives a scan-job upload through classes looked up by name at runtime. create() fetches the
 * ScanDataIdConstants singleton and a fresh ScanJobBean. The setters fill that bean and the id
 * holder, and uploadScanTaskInfo then hands the filled bean to DataUploadHelper. Every method
 * catches all exceptions and prints them. If a class or method cannot be found, the calls do
 * nothing, including later ones whose fields stayed null.
 */
package com.gallanor.ginger.common.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class UploadInfoHelper {

    /**
     * The bean that the set* methods fill and uploadScanTaskInfo sends; it stays null if its class
     * or constructor could not be loaded.
     */
    private Object scanJobBean;
    /**
     * The shared singleton returned by getInstance, so setScanJobId and resetScanDataId change
     * state seen by any other user of it.
     */
    private Object scanDataIdConstants;
    private Class<?> scanJobBeanClass;
    private Class<?> scanDataIdClass;

    /**
     * Use this instead of the constructor: both init methods must run before any instance method,
     * or the class and object fields stay null.
     */
    public static UploadInfoHelper create() {
        UploadInfoHelper instance = new UploadInfoHelper();
        instance.initScanDataIdConstants();
        instance.initScanJobBean();
        return instance;
    }

    private void initScanDataIdConstants() {
        try {
            scanDataIdClass = Class.forName("com.mi.print.Utils.dataupload.ScanDataIdConstants");
            Method getInstance = scanDataIdClass.getMethod("getInstance");
            getInstance.setAccessible(true);
            scanDataIdConstants = getInstance.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a public no-argument constructor, since getConstructor finds only public ones.
     */
    private void initScanJobBean() {
        try {
            scanJobBeanClass = Class.forName("com.mi.print.bean.ScanJobBean");
            Constructor constructor = scanJobBeanClass.getConstructor();
            constructor.setAccessible(true);
            scanJobBean = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it needs no create() call. It fetches the DataUploadHelper singleton on every
     * call and passes three fixed arguments ahead of the given status.
     */
    public static void notifyUploadStatusChanged(String status) {
        try {
            Class<?> clazz = Class.forName("com.mi.print.Utils.dataupload.DataUploadHelper");
            Method getInstance = clazz.getMethod("getInstance");
            getInstance.setAccessible(true);
            Object instance = getInstance.invoke(null);
            // getMethod matches exact parameter types; int.class is the primitive, so the target
            // must declare int and not Integer.
            Method invoke = clazz.getMethod("uploadStatusChanged", new Class[]{int.class, int.class, String.class, String.class});
            invoke.setAccessible(true);
            invoke.invoke(instance, 2, 71, "JPG", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up DataUploadHelper afresh on every call rather than caching it; it uses none of this
     * object's fields.
     */
    public void deleteScanJob(int jobId) {
        try {
            Class<?> clazz = Class.forName("com.mi.print.Utils.dataupload.DataUploadHelper");
            Method getInstance = clazz.getMethod("getInstance");
            getInstance.setAccessible(true);
            Object instance = getInstance.invoke(null);
            Method invoke = clazz.getMethod("icScanJobDelete", int.class);
            invoke.setAccessible(true);
            invoke.invoke(instance, jobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the shared id holder rather than the bean, so the reset is seen by any other user of
     * that singleton.
     */
    public void resetScanDataId() {
        try {
            Method method = scanDataIdClass.getMethod("reset");
            method.setAccessible(true);
            method.invoke(scanDataIdConstants);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fixed string "successed" in the bean; no other error code can be set through this
     * helper.
     */
    public void setSuccessErrorCode() {
        try {
            Method method = scanJobBeanClass.getMethod("setErrorCode", String.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, "successed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets the id holder, not the bean. invoke boxes scanJobId and unboxes it to match the long
     * parameter.
     */
    public void setScanJobId(long scanJobId) {
        try {
            Method method = scanDataIdClass.getMethod("setScanJobId", long.class);
            method.setAccessible(true);
            method.invoke(scanDataIdConstants, scanJobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each bean setter here looks up its method by name and exact parameter type on every call. A
     * mismatch throws NoSuchMethodException, which is printed, and the value is dropped.
     */
    public void setIndex(int index) {
        try {
            Method method = scanJobBeanClass.getMethod("setIndex", int.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartTime(long startTime) {
        try {
            Method method = scanJobBeanClass.getMethod("setStartTime", long.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJobStatus(String jobStatus) {
        try {
            Method method = scanJobBeanClass.getMethod("setJobStatus", String.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, jobStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJobType(int jobType) {
        try {
            Method method = scanJobBeanClass.getMethod("setJobType", int.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, jobType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSource(String source) {
        try {
            Method method = scanJobBeanClass.getMethod("setSource", String.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStopTime(long stopTime) {
        try {
            Method method = scanJobBeanClass.getMethod("setStopTime", long.class);
            method.setAccessible(true);
            method.invoke(scanJobBean, stopTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this after the setters: it sends the bean as it stands. The runtime-loaded bean class
     * is the declared parameter type, so the target must take exactly a Context, that class and a
     * boolean.
     */
    public void uploadScanTaskInfo(Context context, boolean isSuccess) {
        try {
            Class<?> clazz = Class.forName("com.mi.print.Utils.dataupload.DataUploadHelper");
            Method getInstance = clazz.getMethod("getInstance");
            getInstance.setAccessible(true);
            Object instance = getInstance.invoke(null);
            Method invoke = clazz.getMethod("uploadScanTaskInfo", new Class[]{Context.class, scanJobBeanClass, boolean.class});
            invoke.setAccessible(true);
            invoke.invoke(instance, context, scanJobBean, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
