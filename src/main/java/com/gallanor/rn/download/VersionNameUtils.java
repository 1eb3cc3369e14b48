/*
 * Decides whether an online version string is newer than the current one by comparing their
 * dot-separated integer parts from left to right.
 */
package com.gallanor.rn.download;

public final class VersionNameUtils {
    /**
     * 比较两个版本号的大小
     *
     * @param currentVersioin 当前版本号
     * @param newVersion      线上版本号
     * @return 是否新版
     */
    public static boolean isNewerVersion(String currentVersioin, String newVersion) {

        String[] currList = currentVersioin.split("\\.");
        String[] newList = newVersion.split("\\.");
        // The shorter side is padded with ".0" parts so both lists have equal length, e.g. "1.2"
        // against "1.2.1" becomes "1.2.0", and the third parts 0 and 1 then give true.
        if (currList.length < newList.length) {
            StringBuilder appendBuilder = new StringBuilder(currentVersioin);
            for (int i = 0; i < newList.length - currList.length; ++i) {
                appendBuilder.append(".0");
            }
            currList = appendBuilder.toString().split("\\.");
        }
        if (currList.length > newList.length) {
            StringBuilder currAppendBuilder = new StringBuilder(newVersion);
            for (int i = 0; i < currList.length - newList.length; ++i) {
                currAppendBuilder.append(".0");
            }
            newList = currAppendBuilder.toString().split("\\.");
        }
        try {
            // The first unequal part decides, so equal versions such as "1.0" and "1.0.0" fall
            // through to false.
            for (int i = 0; i < newList.length; ++i) {
                int nextCurr = Integer.parseInt(currList[i]);
                int nextBack = Integer.parseInt(newList[i]);
                if (nextBack > nextCurr) {
                    return true;
                } else if (nextBack < nextCurr) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            // If a part is not an integer, e.g. "1.2a", before any difference is found, the stack
            // trace is printed and the result is false.
            e.printStackTrace();
        }
        return false;
    }
}
