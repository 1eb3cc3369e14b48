/*
 * Stores a plugin's descriptor (a models string, package path, minimum SDK API level, developer id
 * and version code) behind getters and setters named after the underscore field names.
 */
package com.gallanor.rn.bean;

public class PluginInfoBean {
    private String models;
    private String package_path;
    /**
     * Numeric fields are boxed Integers, so an unset value stays null; unboxing one into an int,
     * as in int v = getVersion_code(), throws NullPointerException while it is null.
     */
    private Integer min_sdk_api_level;
    private String developer_id;
    private Integer version_code;

    public String getDeveloper_id() {
        return developer_id;
    }

    public Integer getMin_sdk_api_level() {
        return min_sdk_api_level;
    }

    public String getModels() {
        return models;
    }

    public String getPackage_path() {
        return package_path;
    }

    public Integer getVersion_code() {
        return version_code;
    }

    public void setDeveloper_id(String developer_id) {
        this.developer_id = developer_id;
    }

    public void setMin_sdk_api_level(Integer min_sdk_api_level) {
        this.min_sdk_api_level = min_sdk_api_level;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setPackage_path(String package_path) {
        this.package_path = package_path;
    }

    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    /**
     * Null Integers print as null without quotes, while null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "PluginInfoBean{" +
                "models='" + models + '\'' +
                ", package_path='" + package_path + '\'' +
                ", min_sdk_api_level=" + min_sdk_api_level +
                ", developer_id='" + developer_id + '\'' +
                ", version_code=" + version_code +
                '}';
    }
}
