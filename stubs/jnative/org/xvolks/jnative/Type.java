// Stand-in for JNative's Type, written from Usb4allAPIWrapper's calls.
package org.xvolks.jnative;

public enum Type {
	INT
}
