/*
 * Holds the token string taken from the refresh response.
 */
package jalrorix.booksdk.sdk.model

data class SdkTokenModel(val token: String)
