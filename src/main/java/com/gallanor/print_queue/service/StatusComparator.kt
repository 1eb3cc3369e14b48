package com.gallanor.print_queue.service

import com.gallanor.comres.entity.hp.HpDeviceInfoEntity

import java.util.Comparator

/**
 * 优先级比较
 */
class StatusComparator : Comparator<HpDeviceInfoEntity> {
    /**
     * 比较
     *
     * @param o1 hpDeviceInfoEntity1
     * @param o2 hpDeviceInfoEntity2
     *
     * @return 比较两个对象
     */
    override fun compare(o1: HpDeviceInfoEntity, o2: HpDeviceInfoEntity) =
        o2.statusType - o1.statusType
}
