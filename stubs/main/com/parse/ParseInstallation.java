// Stand-in for the Parse SDK's installation record: the service behind it can't be had, so
// nothing is saved.
package com.parse;

public class ParseInstallation {
	public static ParseInstallation getCurrentInstallation() {
		return new ParseInstallation();
	}

	public void saveInBackground() {}
}
