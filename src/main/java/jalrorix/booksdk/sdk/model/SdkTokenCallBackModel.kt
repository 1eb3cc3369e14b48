/*
 * Carries a result code and message back to token callers.
 */
package jalrorix.booksdk.sdk.model

data class SdkTokenCallBackModel(
        val errCode: Int = 0,
        val message: String = "")
