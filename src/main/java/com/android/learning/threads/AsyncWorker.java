/*
 * Contract for a worker taking string parameters and returning an untyped result.
 */
package com.android.learning.threads;

import java.util.Map;

public interface AsyncWorker {
	public Object excute(Map<String, String> params);
}
