/*
 * Parses the semicolon-separated job ID string of a Gson-mapped response into an int array, which
 * is empty when the string is null, empty or just ";".
 */
package com.gallanor.comres.iot.printer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JobIdList(
    @SerializedName("result")
    val result: Result?
) {
    fun getJobList(): IntArray {
        val jobIdListString = result?.job_id_list

        if (jobIdListString.isNullOrEmpty() || jobIdListString == ";") {
            return IntArray(0)
        }
        if (jobIdListString.contains(";")) {
            // One trailing separator is dropped first, so "3;7;" yields [3, 7] without a blank
            // last entry.
            val strings = jobIdListString.removeSuffix(";").split(";")
            val ret = IntArray(strings.size)
            strings.forEachIndexed { index, s ->
                ret[index] = s.toInt()
            }
            return ret
        }
        return intArrayOf(jobIdListString.toInt())
    }

    @Keep
    data class Result(
        @SerializedName("job_id_list")
        val job_id_list: String?
    )
}
