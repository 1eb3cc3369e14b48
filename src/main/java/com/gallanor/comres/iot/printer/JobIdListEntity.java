/*
 * Turns a semicolon-separated job id string from Gson into an int array.
 */
package com.gallanor.comres.iot.printer;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class JobIdListEntity {
    // Job ids separated by ';'
    @SerializedName("job-id-list")
    private String jobIdList = ";";

    public String getJobIdList() {
        return jobIdList;
    }

    public void setJobIdList(String jobIdList) {
        this.jobIdList = jobIdList;
    }

    /**
     * Returns an empty array for ";", null or an empty string, and parses a string without ';' as
     * a single id. Otherwise split drops trailing empty pieces, so "12;34;" gives [12, 34]. A
     * leading or doubled ';' yields an empty piece, and Integer.parseInt then throws
     * NumberFormatException.
     */
    public int[] getJobIdArray() {
        if (";".equalsIgnoreCase(jobIdList) || TextUtils.isEmpty(jobIdList)) {
            return new int[0];
        }

        if (!jobIdList.contains(";")) {
            return new int[]{Integer.parseInt(jobIdList)};
        }

        String[] array = jobIdList.split(";");
        int[] idArray = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            idArray[i] = Integer.parseInt(array[i]);
        }

        return idArray;
    }

    @Override
    public String toString() {
        return "JobIdListEntity{" +
                "jobIdList='" + jobIdList + '\'' +
                '}';
    }
}
