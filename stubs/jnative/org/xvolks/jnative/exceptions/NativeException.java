// Stand-in for JNative's NativeException, written from Usb4allAPIWrapper's calls.
package org.xvolks.jnative.exceptions;

public class NativeException extends Exception {
	public NativeException(String message) {
		super(message);
	}
}
