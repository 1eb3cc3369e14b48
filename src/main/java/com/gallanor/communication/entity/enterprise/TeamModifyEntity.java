/*
 * Mutable holder of team edits. The team id is fixed when the object is made; the name, size,
 * region parts and address code are each set afterwards, one by one.
 */
package com.gallanor.communication.entity.enterprise;

/**
 * Changes to a team's name, size and region.
 */
public class TeamModifyEntity {
    private String enterprise_id;
    private String enterprise_name;
    /**
     * Stays 0 until setScale is called.
     */
    private int scale;
    /**
     * Province, city and county are each set on their own, apart from one another and from
     * address_code.
     */
    private String province;
    private String city;
    private String county;
    private String address_code;

    /**
     * Only enterprise_id has no setter; every other string stays null until it is set.
     */
    public TeamModifyEntity(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }
}
