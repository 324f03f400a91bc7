/*
 * Keeps one process-wide stack of open activities so that any screen can finish one activity,
 * every activity of a class, or all of them. getAppManager creates both the instance and the stack
 * on first use. Each removal goes through removeActivity(Activity), which drops the activity from
 * the stack and then finishes it.
 */
package com.green.weclass;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出（校园应用与学习模块共用一个堆栈）
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束并移出当前Activity（堆栈中最后一个压入的）
	 */
	public void removeActivity() {
		if (!activityStack.isEmpty()) {
			removeActivity(activityStack.lastElement());
		}
	}

	/**
	 * 结束并移出指定的Activity
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束并移出指定的Activity（学习模块的叫法）
	 */
	public void finishActivity(Activity activity) {
		removeActivity(activity);
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because removeActivity changes the stack, which would break
		// iterating it directly.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Matches the exact class only, so instances of subclasses stay open.
			if (activity.getClass().equals(cls)) {
				removeActivity(activity);
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// Terminates because each pass removes the current last element from the stack.
		while (!activityStack.isEmpty()) {
			removeActivity(activityStack.lastElement());
		}
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		finishAllActivity();
	}
}
