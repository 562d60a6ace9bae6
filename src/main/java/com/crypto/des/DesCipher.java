package com.crypto.des;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding over UTF-8 with the given key, written as hex.
 */
public class DesCipher {

	private final Cipher encryptCipher;
	private final Cipher decryptCipher;

	public DesCipher(String key) {
		try {
			javax.crypto.SecretKey secretKey = SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
			encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
			decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String encrypt(String text) {
		try {
			byte[] bytes = encryptCipher.doFinal(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String decrypt(String hex) throws GeneralSecurityException {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		try {
			return new String(decryptCipher.doFinal(bytes), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
