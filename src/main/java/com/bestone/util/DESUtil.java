package com.bestone.util;

import com.crypto.des.DesCipher;

/**
 * DES with the given key, as hex (com.crypto.des.DesCipher).
 */
public class DESUtil {
	private final DesCipher cipher;

	public DESUtil(String key) {
		cipher = new DesCipher(key);
	}

	public String encryptHex(String text) {
		return cipher.encrypt(text);
	}

	public String decryptStr(String hex) throws Exception {
		return cipher.decrypt(hex);
	}
}
