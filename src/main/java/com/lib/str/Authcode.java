/*
 * Encode builds a keyed, salted token from text with an RC4-style stream cipher whose key and
 * check prefix both come from md5. md5 returns lowercase hex digests used for the salt, the check
 * prefix and the cipher key.
 */
package com.lib.str;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * auth_code 的加密：可逆、带密钥。
 * 输出 = 4 位随机十六进制 + Base64( RC4(md5(key + 随机位)) ( md5(key + 明文) 前 8 位 + 明文 ) )，
 * 服务器用同一密钥解开并用前 8 位校验。调用方再把 '+' 换成 '_'。
 */
public class Authcode {

	public static String Encode(String text, String key) {
		// A fresh salt on every call means two encodings of the same text with the same key
		// differ.
		String salt = md5(Long.toString(new SecureRandom().nextLong())).substring(0, 4);
		// The body's length decides how many keystream bytes are used; its check prefix depends on
		// both key and text.
		byte[] body = (md5(key + text).substring(0, 8) + text).getBytes(StandardCharsets.UTF_8);
		byte[] box = new byte[256];
		for (int i = 0; i < 256; i++) {
			box[i] = (byte) i;
		}
		byte[] cryptkey = md5(key + salt).getBytes(StandardCharsets.US_ASCII);
		for (int i = 0, j = 0; i < 256; i++) {
			// Key scheduling: cryptkey is the 32 ASCII hex chars of the salted digest, cycled by i
			// % 32, and & 0xff reads bytes unsigned and keeps j within 0..255.
			j = (j + (box[i] & 0xff) + cryptkey[i % cryptkey.length]) & 0xff;
			byte t = box[i]; box[i] = box[j]; box[j] = t;
		}
		for (int n = 0, i = 0, j = 0; n < body.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + (box[i] & 0xff)) & 0xff;
			byte t = box[i]; box[i] = box[j]; box[j] = t;
			// Each body byte is XORed in place with the keystream byte at box[(box[i] + box[j])
			// mod 256].
			body[n] ^= box[((box[i] & 0xff) + (box[j] & 0xff)) & 0xff];
		}
		// NO_WRAP keeps the Base64 text on one line, and the clear salt at the front lets the
		// other side rebuild the key.
		return salt + Base64.encodeToString(body, Base64.NO_WRAP);
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				// Each digest byte becomes two lowercase hex digits, so the result is always 32
				// chars; & 0xff stops negative bytes from printing as ffffff.. values.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
