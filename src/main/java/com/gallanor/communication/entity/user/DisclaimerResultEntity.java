/*
 * Carries the result of a disclaimer check: a reauth flag, the text and address to show, and the
 * current and latest version strings. The fields are plain, and no getter replaces null, so
 * content, url and both versions may be null when unset.
 */
package com.gallanor.communication.entity.user;

/**
 * description :
 * 业务动态下发免责声明结果
 */
public class DisclaimerResultEntity {

    /**
     * False by default when never set.
     */
    private boolean reauth;
    private String content;
    private String url;

    private String cur_ver;
    private String latest_ver;

    public boolean isReauth() {
        return reauth;
    }

    public void setReauth(boolean reauth) {
        this.reauth = reauth;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCur_ver() {
        return cur_ver;
    }

    public void setCur_ver(String cur_ver) {
        this.cur_ver = cur_ver;
    }

    public String getLatest_ver() {
        return latest_ver;
    }

    public void setLatest_ver(String latest_ver) {
        this.latest_ver = latest_ver;
    }

    /**
     * Prints the raw fields, so unset strings show as null rather than empty.
     */
    @Override
    public String toString() {
        return "DisclaimerResultEntity{" +
                "reauth=" + reauth +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", cur_ver='" + cur_ver + '\'' +
                ", latest_ver='" + latest_ver + '\'' +
                '}';
    }
}
