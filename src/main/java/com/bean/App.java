/*
 * Application subclass exposing one static String-to-Long map that every part of the process
 * shares.
 */
package com.bean;

import android.app.Application;

import java.util.Map;

/**
 * 应用程序
 *
 */
public class App extends Application {
	public static Map<String, Long> map;
}
