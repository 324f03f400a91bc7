package com.android.learning.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reading the server's JSON replies.
 */
public class JsonRpcUtils {

	/** The objects of a JSON array, in order; an item that is not an object throws. */
	public static ArrayList<JSONObject> resolveJsonArray(JSONArray array) throws JSONException {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}
}
