/*
 * Signs a string with SHA1withRSA. The data's UTF-8 bytes are signed with a private key given as
 * Base64 PKCS#8 text, and the signature bytes are returned as Base64 through Base64Codec.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 此工具类用于非对称算法的签名操作
 *
 */

public class RsaSigner {
    /**
     * 密钥算法
     */
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * 签名算法
     */
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    /**
     * 字符编码集
     */
    private static final String CHARSET_NAME = "UTF-8";


     /**
      * 对特定数据签名
      * @param data 待签数据
      * @param privateKey 私钥
      * @return 签名值
      */
     public static String sign(String data, String privateKey) {
         String crypt = null;
         try {
             byte[] dataBytes = data.getBytes(CHARSET_NAME);
             PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
                     Base64Codec.decode(privateKey));
             KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
             PrivateKey key = keyFactory.generatePrivate(keySpec);
             Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
             signature.initSign(key);
             signature.update(dataBytes);
             byte[] signatureBytes = signature.sign();
             crypt = Base64Codec.encode(signatureBytes);
         } catch (Exception e) {
             e.printStackTrace();
         }

         return crypt;
     }

}
