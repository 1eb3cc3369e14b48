/*
 * Holds one over-the-air update task for a device as nested data classes: the task, its firmware
 * entry, that entry's extra data, and the firmware details inside it. Each nested level is
 * nullable, so a reader must check fw_info, extra_data and firmwareInfo in turn.
 */
package com.gallanor.comres.iot.hiot

/**
 * Equality, hashing, toString and copy are generated from all fifteen constructor properties.
 * Every property is a var, so changing one after the object is used as a hash key breaks later
 * lookups.
 */
data class DeviceOta(
    var create_time: String,
    var dest_version: String,
    var src_version: String,
    var device_name: String,
    var fw_id: String,
    var fw_info: FwInfo?,
    var id: Int,
    var iot_id: String,
    var job_id: String,
    var product_key: String,
    var product_name: String,
    var progress: String,
    var task_id: String,
    var task_status: String,
    var update_time: String
) {
    /**
     * Referred to from outside as DeviceOta.FwInfo; fw_type, status and fw_verify_progress are
     * plain Ints with no range checks.
     */
    data class FwInfo(
        var create_time: String,
        var dest_version: String,
        var extra_data: ExtraData?,
        var fw_create_time: String,
        var fw_id: String,
        var fw_modify_time: String,
        var fw_name: String,
        var fw_type: Int,
        var fw_verify_progress: Int,
        var id: Int,
        var product_key: String,
        var status: Int,
        var update_time: String
    ) {
        /**
         * Code, RequestId and Success keep their capitalised spellings beside camelCase
         * firmwareInfo, so code that matches properties by name must use these exact forms.
         */
        data class ExtraData(
            var Code: String,
            var firmwareInfo: FirmwareInfo?,
            var RequestId: String,
            var Success: Boolean
        ) {
            /**
             * Has no nullable fields. At the outer levels, copy() shares nested instances with the
             * original.
             */
            data class FirmwareInfo(
                var DestVersion: String,
                var FirmwareDesc: String,
                var FirmwareId: String,
                var FirmwareName: String,
                var FirmwareSign: String,
                var FirmwareSize: Int,
                var FirmwareUrl: String,
                var ModuleName: String,
                var ProductKey: String,
                var ProductName: String,
                var SignMethod: String,
                var SrcVersion: String,
                var Status: Int,
                var Type: Int,
                var Udi: String,
                var UtcCreate: String,
                var UtcModified: String,
                var VerifyProgress: Int
            )
        }
    }
}
