/*
 * Abstract callback whose subclasses run their work in onLaunch, given a FragmentActivity.
 */
package com.example.common.utils.launch;

import androidx.fragment.app.FragmentActivity;

public abstract class LaunchTask {

	public abstract void onLaunch(FragmentActivity activity);

}
