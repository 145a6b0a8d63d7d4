/*
 * Callback with two no-argument methods that signal success or failure, carrying no result or
 * error details.
 */
package com.midalin.ttaccountv3.push;

public interface PushResultCallback {

	void onSuccess();

	void onFailure();
}
