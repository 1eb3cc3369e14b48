/*
 * Carries an install path and a flag named must; the no-arg constructor serves callers that fill
 * it through setters.
 */
package com.gallanor.ginger.common.entity;

public class InstallDataEntity {
    private String installPath;
    private boolean must;

    /**
     * Leaves installPath null and must false until the setters run.
     */
    public InstallDataEntity() {
    }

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
