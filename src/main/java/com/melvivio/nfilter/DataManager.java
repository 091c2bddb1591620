/*
 * Stores encoded strings by name in a Hashtable and hands each one out once: get removes the entry
 * it returns, and getTable returns a copy of the whole table and then empties it.
 */
package com.melvivio.nfilter;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataManager {
	private Hashtable<String,String> table;

	public DataManager() {
		table = new Hashtable<String, String>();
	}

	public void put(String name, String encdata) {
		table.put(name, encdata);
	}

	public String get(String name) {
		// If the name has no entry, table.get returns null and the toString call throws a
		// NullPointerException before anything is removed.
		String encdata = table.get(name).toString();
		table.remove(name);
		
		if (table.isEmpty()) {
			table.clear();
		}

		return encdata;
	}
	
	public Hashtable<String, String> getTable() {
		Hashtable<String, String> table2 = (Hashtable<String, String>) table.clone();
		table.clear();
		return table2;
	}

	public Enumeration<String> keys() {
		return table.keys();
	}
	
	public void clear() {
		table.clear();
	}
	
	public boolean isEmpty() {
		return table.isEmpty();
	}
}
