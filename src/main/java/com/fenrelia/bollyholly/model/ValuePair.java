/*
 * Holds a key string and a value string, set by the constructor and read through the two getters.
 */
package com.fenrelia.bollyholly.model;

public class ValuePair {
	String key;
	String value;
	
	public ValuePair(String aKey, String aValue)
	{
		this.key = aKey;
		this.value = aValue;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	
}
