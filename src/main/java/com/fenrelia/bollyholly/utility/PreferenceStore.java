/*
 * Reads and writes single int, string and boolean values through SharedPreferences, keeping each
 * key in its own preferences file named after that key. One lazily created instance, built on the
 * first getInstance, takes its context from BollyHollyApplication. Every put saves with commit,
 * which writes synchronously, and every get returns the default when the key is absent.
 */
package com.fenrelia.bollyholly.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.fenrelia.bollyholly.BollyHollyApplication;

public class PreferenceStore {
	
	private static PreferenceStore instance;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;
	private Context context = null;
	
	public static PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}
	
	private PreferenceStore() {
		context = BollyHollyApplication.getContext();
	}
	
	/**
	 * Honeycomb is API 11; from there MODE_MULTI_PROCESS replaces MODE_PRIVATE, so each lookup
	 * reloads values another process may have written.
	 */
	private int getMode() {
		// multi-process mode on API 11 and later
		int mode = Context.MODE_PRIVATE;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mode = Context.MODE_MULTI_PROCESS;
		}
		return mode;
	}
	
	public void putInt(String key, int value, boolean isPublic) {
		// prefs and editor are replaced on every call, so they only hold the last file touched.
		prefs = context.getSharedPreferences(key, getMode());
		editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void putString(String key, String value, boolean isPublic) {
		prefs = context.getSharedPreferences(key, getMode());
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putBoolean(String key, boolean value, boolean isPublic) {
		prefs = context.getSharedPreferences(key, getMode());
		editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public int getInt(String key, int defaultValue, boolean isPublic) {
		prefs = context.getSharedPreferences(key, getMode());
		return prefs.getInt(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue, boolean isPublic) {
		prefs = context.getSharedPreferences(key, getMode());
		return prefs.getString(key, defaultValue);
	}
	
	public boolean getBoolean(String key, boolean defaultValue, boolean isPublic) {
		prefs = context.getSharedPreferences(key, getMode());
		return prefs.getBoolean(key, defaultValue);
	}

}
