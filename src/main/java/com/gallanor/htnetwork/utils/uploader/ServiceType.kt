/*
 * Lists the storage backends that an Uploader can be set up for.
 */
package com.gallanor.htnetwork.utils.uploader

enum class ServiceType {
    OSS, KS3, FDS, MI_FDS
}
