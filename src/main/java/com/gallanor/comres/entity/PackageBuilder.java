/*
 * Holds the settings and payload for one task package as plain mutable fields, with no assembly
 * logic of its own. The fields start at fixed defaults: jobId -1, version 100, reserve 0x00,
 * connectType 0x01, interactive 0x06, encoding 0x03, subpackage false and encryptType 0. Each
 * setter overwrites one value without checks.
 */
package com.gallanor.comres.entity;

import java.util.Arrays;

public class PackageBuilder {
    /**
     * Remains -1 until setJobId is called.
     */
    private int jobId = -1; //任务 id
    private int version = 100; //任务包版本号
    /**
     * Both byte arrays stay null until set, and their getters and setters pass the same array
     * reference in and out rather than copies.
     */
    private byte[] bytes;
    private byte[] buff;

    //扩充预留字段
    private byte reserve = 0x00;

    //连接类型
    private byte connectType = 0x01;

    //交互类型
    private byte interactive = 0x06;

    //内容数据的编码类型
    private byte encoding = 0x03;

    //是否是需要分包传输的任务
    private boolean subpackage = false;

    //是否加密、密钥版本
    private int encryptType;

    /**
     * Creates a builder that holds only the field defaults.
     */
    public PackageBuilder() {

    }

    public byte[] getBuff() {
        return buff;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte getConnectType() {
        return connectType;
    }

    public byte getEncoding() {
        return encoding;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public byte getInteractive() {
        return interactive;
    }

    public int getJobId() {
        return jobId;
    }

    public byte getReserve() {
        return reserve;
    }

    public int getVersion() {
        return version;
    }

    public boolean isSubpackage() {
        return subpackage;
    }

    public void setBuff(byte[] buff) {
        this.buff = buff;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setConnectType(byte connectType) {
        this.connectType = connectType;
    }

    public void setEncoding(byte encoding) {
        this.encoding = encoding;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setInteractive(byte interactive) {
        this.interactive = interactive;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setReserve(byte reserve) {
        this.reserve = reserve;
    }

    public void setSubpackage(boolean subpackage) {
        this.subpackage = subpackage;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset bytes or buff array instead of throwing.
        return "PackageBuilder{" +
                "jobId=" + jobId +
                ", version=" + version +
                ", bytes=" + Arrays.toString(bytes) +
                ", buff=" + Arrays.toString(buff) +
                ", reserve=" + reserve +
                ", connectType=" + connectType +
                ", interactive=" + interactive +
                ", encoding=" + encoding +
                ", subpackage=" + subpackage +
                ", encryptType=" + encryptType +
                '}';
    }
}
