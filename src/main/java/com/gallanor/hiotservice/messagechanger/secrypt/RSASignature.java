/*
 * Signs text with an RSA private key and checks such signatures with a public key, using SHA-1
 * with RSA. Keys and signatures travel as Base64 text through the package's own Base64 class.
 * Private keys are read as PKCS#8 and public keys as X.509 SubjectPublicKeyInfo.
 */
package com.gallanor.hiotservice.messagechanger.secrypt;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RSASignature
{
    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    public static boolean verify(String content, String sign, String publicKey) {
        try {
            // Any exception from decoding, key parsing or verification is caught below and
            // reported as false, so callers cannot tell a bad key from a bad signature.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");

            signature.initVerify(pubKey);
            // The content is hashed in the platform default charset, so signer and verifier must
            // agree on it; signWithCharset takes the charset explicitly.
            signature.update(content.getBytes());

            return signature.verify(Base64.decode(sign));
        }
        catch (Exception e) {
            e.printStackTrace();
        }return false;
    }

    public static String sign(String content, String privateKey)
    {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );

            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");

            signature.initSign(priKey);
            signature.update( content.getBytes() );

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        }
        catch (Exception e) {
            // Unlike verify, signing failures are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    public static String signWithCharset(String content, String privateKey, String charset) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );

            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");

            signature.initSign(priKey);
            // An unknown charset name surfaces as the wrapped RuntimeException below.
            signature.update( content.getBytes(charset) );

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
