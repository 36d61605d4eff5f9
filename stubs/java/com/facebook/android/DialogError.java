// Stand-in for the Facebook SDK's DialogError (a sign-in service): a login dialog's failure.
package com.facebook.android;

public class DialogError extends Throwable {

}
