/*
 * Treats maps keyed "0", "1" and so on as ordered lists.
 */
package com.peltadex.cxbt.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArrayUtils<T> {

	/**
	 * Returns a new map with add at "0" and the old entries shifted up one key, keeping at most
	 * limit items and stopping at the first missing key; for example {"0":a,"1":b} with limit 2
	 * gives {"0":add,"1":a}.
	 */
	public Map<String, T> addIntoMap(Map<String, T> values, T add, int limit) {
		Map<String, T> tempValues = new HashMap<String, T>();
		tempValues.put("0", add);
		T temp;
		for (int i = 0; i < limit - 1; i++) {
			temp = values.get(String.valueOf(i));
			if (temp == null) {
				break;
			}
			tempValues.put(String.valueOf(i + 1), temp);
		}
		return tempValues;
	}

	public <T> Map array2Map(ArrayList<T> tempArrayList) {
		Map tempMap = new HashMap();
		for (int i = 0; i < tempArrayList.size(); i++) {
			tempMap.put(String.valueOf(i), tempArrayList.get(i));
		}
		return tempMap;
	}

	public ArrayList<T> map2Array(Map<String, T> tempMap) {
		ArrayList<T> tempArrayList = new ArrayList<T>();
		T t;
		// Stops at the first missing key, so {"0":a,"2":c} yields only [a].
		for (int i = 0; i < tempMap.size(); i++) {
			t = tempMap.get(String.valueOf(i));
			if (t != null) {
				tempArrayList.add(t);
			} else {
				break;
			}
		}
		return tempArrayList;
	}

}
