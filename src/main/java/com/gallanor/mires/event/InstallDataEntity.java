/*
 * Plain holder for an install path and a flag saying whether the install is required. Unlike the
 * other entities in this package, it does not replace null with an empty string, so getInstallPath
 * can return null.
 */
package com.gallanor.mires.event;

public class InstallDataEntity {

    /**
     * 安装路径
     */
    private String installPath;
    /**
     * 是否必须安装
     */
    private boolean must;

    public InstallDataEntity(){}

    public InstallDataEntity(String installPath, boolean must) {
        this.installPath = installPath;
        this.must = must;
    }

    public String getInstallPath() {
        return installPath;
    }

    public boolean isMust() {
        return must;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    @Override
    public String toString() {
        return "InstallDataEntity{" +
                "installPath='" + installPath + '\'' +
                ", must=" + must +
                '}';
    }
}
