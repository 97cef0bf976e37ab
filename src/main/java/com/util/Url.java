/*
 * Static base addresses for two remote servers and one local-network host.
 */
package com.util;

public class Url {
	
	public static String server_url2="http://203.0.113.52:8081/";
	public static String server_url="http://service.example/";
	public static String local_url="http://192.168.1.128:8081/";
}
