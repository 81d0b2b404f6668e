/*
 * Getter-only holder pairing a byte buffer with a length and a return code; the array is stored as
 * given, not copied.
 */
package org.lorsavex.usb4allAPIWrapper;

public class ReadBytes {
	private byte[] readBytes;
	private int length;
	private int ret;

	public ReadBytes(byte[] readBytes, int length, int ret) {
		this.readBytes = readBytes;
		this.length = length;
		this.ret = ret;
	}

	public byte[] getReadBytes() {
		return readBytes;
	}

	public int getLength() {
		return length;
	}

	public int getRetVal() {
		return ret;
	}

}
