/*
 * Keeps returned byte arrays for reuse in two lists that always hold the same buffers: one in
 * return order, for eviction, and one sorted by length, for lookup. returnBuffer adds a buffer to
 * both lists and then drops the oldest buffers until the total length fits sizeLimit. takeBuffer
 * removes and returns the smallest held buffer that is long enough, or allocates a new one that
 * the pool does not track.
 */
package com.gallanor.hiotservice.messagechanger.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 此模块实现了一个字节数组的池, 用于保存byte[]对象以避免不必要的内存分配。
 * 池中缓冲区总大小超过上限时, 最早归还的缓冲区会被丢弃。
 */
public class ByteArrayPool {
    /** 缓冲区, 按归还顺序排列（最早归还的在前） */
    private final List<byte[]> recentBuffers = new ArrayList<byte[]>();

    /** 缓冲区, 按大小排列从最小到最大 */
    private final List<byte[]> sizeSortedBuffers = new ArrayList<byte[]>(64);

    /** 池中当前缓冲区的总大小 */
    private int currentPoolSize = 0;

    /**
     * 我们将合并缓冲区的大小限制（以字节为单位）
     */
    private final int sizeLimit;

    /** 按长度比较字节数组 */
    protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so this subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    /**
     * 创建指定大小上限的新池
     *
     * @param sizeLimit 池的最大大小（以字节为单位）
     */
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * 如果池大小溢出, 则从缓冲池清除缓冲区
     */
    private synchronized void trimToSize() {
        while (currentPoolSize > sizeLimit) {
            byte[] buffer = recentBuffers.remove(0);
            sizeSortedBuffers.remove(buffer);
            currentPoolSize -= buffer.length;
        }
    }

    /**
     * 将缓冲区返回到池（如果不为空且不超过大小限制）
     *
     * @param buf 要返回的缓冲区
     */
    public synchronized void returnBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }

        // 在最近使用列表的末尾包含缓冲区
        recentBuffers.add(buf);

        //将缓冲区插入到按大小排序的列表中
        int pos = Collections.binarySearch(sizeSortedBuffers, buf, sizeComparator);
        // A miss gives -(insertion point)-1, so -3 becomes index 2 and the list stays sorted.
        if (pos < 0) pos = -pos - 1;
        sizeSortedBuffers.add(pos, buf);
        currentPoolSize += buf.length;
        trimToSize();
    }

    /**
     * 如果可用, 则从池中返回缓冲区, 否则新建一个
     */
    public synchronized byte[] takeBuffer(int len) {
        for (int i = 0; i < sizeSortedBuffers.size(); i++) {
            byte[] buf = sizeSortedBuffers.get(i);
            // The list is sorted ascending, so the first match is the smallest fit. With 8, 16 and
            // 32 held, a request for 10 returns the 16-byte buffer, which is longer than asked.
            if (buf.length >= len) {
                currentPoolSize -= buf.length;
                sizeSortedBuffers.remove(i);
                recentBuffers.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }
}
