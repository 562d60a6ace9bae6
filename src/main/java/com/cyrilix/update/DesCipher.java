package com.cyrilix.update;

import com.alipay.android.msp.demo.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

// DESede加密
public class DesCipher {

	/**
	 * @方法功能：DESede算法加密
	 * @param data
	 * @param key Base64编码的密钥
	 * @return String
	 */
	public static String encryptDes(String data, String key) {

		return base64Encode(desEncrypt(Base64.decode(key), data.getBytes()));
	}

	// Base64编码
	public static String base64Encode(byte[] input) {
		return Base64.encode(input);
	}

	// 使用密钥对data进行DesEde加密
	public static byte[] desEncrypt(byte[] key, byte[] data) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede/ECB/PKCS5Padding");
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return cipher.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
