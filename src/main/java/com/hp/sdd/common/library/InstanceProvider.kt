package com.hp.sdd.common.library

interface InstanceProvider {

    /**
     * Gets an instance of type [T]
     *
     * @param <T>          the type to get
     * @param instanceType the class instanceType to use
     * @return the instance, or null if there is none
     */
    fun <T> getInstance(instanceType: Class<T>): T?


    /**
     * Sets the instance for its class
     *
     * @param <T>      the type of the instance
     * @param instance the instance to set
     * @return an instance of [T]
     */
    fun <T> setInstance(instance: T): T


    /**
     * Remove the specified `instanceType` from the managed objects in this cache
     *
     * @param <T>          the type of instance
     * @param instanceType the class to remove the instance for
     */
    fun <T> removeInstance(instanceType: Class<T>)

    /**
     * Remove the specified `instance` from the managed objects
     *
     * @param instance the instance to remove
     */
    fun removeInstance(instance: Any)
}
