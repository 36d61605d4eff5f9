// Stand-in for the Facebook SDK's FacebookError (a sign-in service): the error a login listener receives.
package com.facebook.android;

public class FacebookError extends RuntimeException {

}
