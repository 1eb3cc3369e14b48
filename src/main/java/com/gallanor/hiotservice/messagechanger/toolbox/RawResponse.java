package com.gallanor.hiotservice.messagechanger.toolbox;

/**
 * 查询回应数据
 */
public class RawResponse {
    /** 回复数据 */
    private final byte[] data;

    /**
     * 从数据中构造一个新的响应
     * @param data Response data
     */
    public RawResponse(byte[] data) {
        // The array is stored as given, without a copy, and may be null.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
