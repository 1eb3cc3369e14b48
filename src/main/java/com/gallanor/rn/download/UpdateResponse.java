/*
 * Plain mutable holder for an update check result: a version string, an UpdateBean and a download
 * URL, each read and written only through its own getter and setter, with no checks or defaults.
 */
package com.gallanor.rn.download;

public class UpdateResponse{
    private String version;
    private UpdateBean updateBean;
    private String downloadUrl;

    public String getVersion(){
        return version;
    }
    public UpdateBean getUpdateBean() {
        return updateBean;
    }
    public String getDownloadUrl(){
        return downloadUrl;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
