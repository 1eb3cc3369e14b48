/*
 * Builds request-signing data for HTTP calls from one shared SignatureConfigEntity, which init
 * must set before any other method runs. getSignatureEntity makes a 12-byte nonce from a random
 * int and the current time. It hashes the permission secret together with that nonce, then signs
 * the method, address and permission key with SHA-1. getSignatureWithAuthEntity adds a user-level
 * authorization that getUserAuth builds from the same timestamp, and getSignature and
 * getSignatureWithAuth return those entities through toMap.
 */
package com.gallanor.htnetwork.signature

import com.gallanor.log.LogUtils
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.jvm.JvmStatic

object SignatureManager {

    private const val TAG = "SignatureManger"

    /**
     * Shared by every signing method and by the base-URL accessors; as a lateinit it throws
     * UninitializedPropertyAccessException if read before init has run.
     */
    @JvmStatic
    lateinit var signatureConfig: SignatureConfigEntity

    /**
     * 获取用户级鉴权信息
     *
     * @param apiSecret 用户级密钥
     * @param timestamp 时间戳
     * @param token accessToken
     * @param userId userId
     * @param unionid unionid
     * @param method HttpMethod GET/POST
     * @param address url地址
     * @return 用户级鉴权信息
     */
    private fun getUserAuth(
        apiSecret: String,
        timestamp: Long,
        token: String,
        userId: String,
        unionid: String,
        method: String,
        address: String,
    ): String {
        // The token is split on literal dollar signs and only its last two pieces are used, so
        // "a$b$c" gives access token "b" and refresh token "c"; a token with no dollar sign yields
        // one piece, and cut[cut.size - 2] then throws an index exception.
        val cut = token.split("\\$".toRegex())
        val accessToken = cut[cut.size - 2]
        val refreshToken = cut[cut.size - 1]
        // The timestamp here is the millisecond value that getSignatureEntity stored, so the user
        // signature and the system signature come from the same clock reading.
        val signData = "$method&$address&$accessToken&$refreshToken&$timestamp"
        // HMAC-SHA1 keyed with the user secret, Base64-encoded and trimmed.
        val sign = EncodeUtil.base64(EncodeUtil.hmacSha1(signData, apiSecret)).trim()
        // The access token is sent in clear alongside the signature, with fields separated by a
        // double pipe.
        val auth = "$userId||$unionid||$sign||$accessToken".trim()
        return EncodeUtil.replaceBlank(EncodeUtil.base64(auth.toByteArray()))
    }

    /**
     * 生成系统级接口的签名请求头
     *
     * @param address  请求路径
     * @param method  httpMethod Get/Post
     * @return 鉴权的请求头
     */
    private fun sign(
        address: String = "/v1/c/res/gen/presigned_url/",
        method: String = "GET",
    ): MutableMap<String, String?> {
        LogUtils.d("apiUri:$address")
        val random = SecureRandom().nextInt()

        // The nonce is (4byte random - 4byte timestamp in seconds - 4byte milliseconds in the current second)
        val currentTimeInMilliSec = System.currentTimeMillis()
        val timestamp = (currentTimeInMilliSec / 1000).toInt()
        val restMillisInCurrentSecond = (currentTimeInMilliSec % 1000).toInt()
        val nounce = ByteArray(12)
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(random).array(),
            0,
            nounce,
            0,
            4
        )
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(timestamp).array(),
            0,
            nounce,
            4,
            4
        )
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(restMillisInCurrentSecond).array(),
            0,
            nounce,
            8,
            4
        )

        val base64Nonce = EncodeUtil.base64(nounce)
        val base64ApiSecret = "api_secret"
        val md5Password = ByteArray(base64ApiSecret.toByteArray(charset("utf-8")).size + nounce.size)
        System.arraycopy(base64ApiSecret.toByteArray(charset("utf-8")), 0, md5Password, 0, base64ApiSecret.toByteArray(charset("utf-8")).size)
        System.arraycopy(nounce, 0, md5Password, base64ApiSecret.toByteArray(charset("utf-8")).size, nounce.size)
        val sha256Password = MessageDigest.getInstance("SHA-256")
        sha256Password.update(md5Password)

        // sha1Key = HTTP Method+ SP + URL Path+ SP + API Key+ SP + SHA-256（APISecret + Nonce）
        val base64NondeDigest = EncodeUtil.base64(sha256Password.digest())
        val sha1String = java.lang.String.format(
            "%s&%s&%s&%s",
            method,
            address,
            "api_key",
            base64NondeDigest
        )
        LogUtils.d(TAG, "sha1String:$sha1String")
        val sha1 = MessageDigest.getInstance("SHA-1")
        sha1.update(sha1String.toByteArray())
        val devidedNounceDigest = sha1.digest()
        val base64DevidedNounceDigest = EncodeUtil.base64(devidedNounceDigest)
        LogUtils.d(TAG, "base64Nonce:$base64Nonce")
        LogUtils.d(TAG, "sign:$base64DevidedNounceDigest")
        val headers: MutableMap<String, String?> = mutableMapOf()
        headers["APP-NAME"] = "jiyin"
        headers["API-SIGNATURE"] = "permission"
        headers["PERMISSION-API-KEY"] = "api_key"
        headers["PERMISSION-CLIENT-VERSION"] = signatureConfig.clientVersion
        headers["PERMISSION-API-NONCE"] = base64Nonce
        headers["PERMISSION-API-SIGNATURE"] = base64DevidedNounceDigest
        return headers
    }

    /**
     * Each call draws a fresh random int and clock reading, so two calls with the same address and
     * method still give different nonces and signatures.
     */
    fun getSignatureEntity(address: String, method: String): SignatureEntity {
        val signatureEntity = SignatureEntity()
        signatureEntity.mPermissionAPIkey = signatureConfig.permissionKey
        signatureEntity.mPermissionClientVersion = signatureConfig.clientVersion
        signatureEntity.appName = signatureConfig.appName
        signatureEntity.clientType = signatureConfig.clientType
        val random = SecureRandom().nextInt()

        // A single clock reading feeds both the stored millisecond timestamp and the nonce, so the
        // two always agree.
        val currentTimeInMilliSec = System.currentTimeMillis()
        signatureEntity.mHtAPITimestamp = currentTimeInMilliSec
        // For a reading of 5123 ms, timestamp is 5 and restMillisInCurrentSecond is 123.
        val timestamp = (currentTimeInMilliSec / 1000).toInt()
        val restMillisInCurrentSecond = (currentTimeInMilliSec % 1000).toInt()
        // Layout: bytes 0–3 hold the random int, 4–7 the whole seconds and 8–11 the leftover
        // milliseconds, each written big-endian by ByteBuffer.
        val nounce = ByteArray(12)
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(random).array(),
            0,
            nounce,
            0,
            4
        )
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(timestamp).array(),
            0,
            nounce,
            4,
            4
        )
        System.arraycopy(
            ByteBuffer.allocate(4).putInt(restMillisInCurrentSecond).array(),
            0,
            nounce,
            8,
            4
        )
        val base64Nonce = EncodeUtil.base64(nounce)
        val base64ApiSecret = signatureConfig.permissionSecret
        // The hash input is the UTF-8 bytes of the permission secret followed directly by the 12
        // nonce bytes, so its length is the secret's byte length plus 12.
        val md5Password = ByteArray(base64ApiSecret.toByteArray(charset("utf-8")).size + nounce.size)
        System.arraycopy(base64ApiSecret.toByteArray(charset("utf-8")), 0, md5Password, 0, base64ApiSecret.toByteArray(charset("utf-8")).size)
        System.arraycopy(nounce, 0, md5Password, base64ApiSecret.toByteArray(charset("utf-8")).size, nounce.size)
        val sha256Password = MessageDigest.getInstance("SHA-256")
        sha256Password.update(md5Password)
        val base64NonceDigest = EncodeUtil.base64(sha256Password.digest())
        // The string to sign joins method, address, permission key and the Base64 secret-nonce
        // digest with ampersands; the server has to rebuild it in exactly this order.
        val sha1String = java.lang.String.format(
            "%s&%s&%s&%s",
            method,
            address,
            signatureConfig.permissionKey,
            base64NonceDigest
        )
        val sha1 = MessageDigest.getInstance("SHA-1")
        sha1.update(sha1String.toByteArray())
        val devidedNounceDigest = sha1.digest()
        val base64DevidedNounceDigest = EncodeUtil.base64(devidedNounceDigest)
        // The raw nonce is sent so the receiver can repeat the secret-plus-nonce hash and check
        // the SHA-1 signature.
        signatureEntity.mPermissionAPINonce = base64Nonce
        signatureEntity.mPermissionAPISignature = base64DevidedNounceDigest
        return signatureEntity
    }

    fun getSignatureWithAuthEntity(
        token: String,
        userId: String,
        unionid: String,
        address: String,
        method: String
    ): SignatureEntity {
        // Building the system signature first supplies mHtAPITimestamp, which getUserAuth needs.
        val signatureEntity = getSignatureEntity(address, method)
        val auth = getUserAuth(
            signatureConfig.userSecret,
            signatureEntity.mHtAPITimestamp,
            token,
            userId,
            unionid,
            method,
            address
        )
        signatureEntity.mAuthorization = auth
        // The user key is set here only, so entities from getSignatureEntity alone carry no
        // mHtAPIKey or mAuthorization.
        signatureEntity.mHtAPIKey = signatureConfig.userKey
        signatureEntity.appName = signatureConfig.appName
        signatureEntity.mid = unionid
        return signatureEntity
    }

    @JvmStatic
    fun init(signatureConfig: SignatureConfigEntity) {
        // Stores the caller's object by reference, so later changes through changeBaseUrl are seen
        // by anyone else holding it.
        SignatureManager.signatureConfig = signatureConfig
    }

    fun changeBaseUrl(url: String) {
        // Mutates the shared config in place; signatures made afterwards are unaffected because
        // none of them reads baseUrl.
        SignatureManager.signatureConfig.baseUrl = url
    }

    fun getBaseUrl(): String {
        return signatureConfig.baseUrl
    }

    fun getSignature(address: String, method: String): Map<String, String> {
        return getSignatureEntity(address, method).toMap()
    }

    fun getSignatureWithAuth(
        token: String,
        userId: String,
        unionid: String,
        address: String,
        method: String
    ): Map<String, String> {
        return getSignatureWithAuthEntity(token, userId, unionid, address, method).toMap()
    }


}
