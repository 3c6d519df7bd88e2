/*
 * Keeps one static, publicly mutable list of LaunchTask handlers for all callers.
 */
package com.example.common.utils.launch;

import java.util.ArrayList;

public final class LaunchRegistry {

	public static final ArrayList<LaunchTask> handlers = new ArrayList<>();
	
}
