/*
 * Exercises the wrapper's static calls through one handler: version queries, opening a device,
 * sending and receiving bytes, and closing it. The tests expect bytes to come back in the order
 * they were sent, and a closed handler to be refused with -1.
 */
package org.lorsavex.usb4allAPIWrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Usb4allAPIWrapperTest {

	/**
	 * Each test opens its own handler rather than sharing one, so no test depends on another's
	 * state.
	 */
	private static int open() throws Exception {
		return Usb4allAPIWrapper.openDevice(1, "loop", Usb4allAPIWrapper.INT_IN, Usb4allAPIWrapper.INT_OUT);
	}

	@Test
	public void versionsComeFromTheLibrary() throws Exception {
		assertEquals(3, Usb4allAPIWrapper.apiVersion());
		assertEquals(17, Usb4allAPIWrapper.firmwareVersion());
	}

	@Test
	public void sentBytesAreReceivedBack() throws Exception {
		int handler = open();
		assertEquals(3, Usb4allAPIWrapper.sendData(handler, new byte[] { 1, 2, 3 }, 3));
		assertEquals(3, Usb4allAPIWrapper.sendData(handler, new byte[] { 4, 5, 6 }, 3, 100));
		// The first three-byte read must return the first send, { 1, 2, 3 }, not the later { 4, 5,
		// 6 }.
		ReadBytes first = Usb4allAPIWrapper.receiveData(handler, 3);
		assertArrayEquals(new byte[] { 1, 2, 3 }, first.getReadBytes());
		assertEquals(3, first.getRetVal());
		ReadBytes second = Usb4allAPIWrapper.receiveData(handler, 3, 100);
		assertArrayEquals(new byte[] { 4, 5, 6 }, second.getReadBytes());
		assertEquals(3, second.getRetVal());
		assertEquals(0, Usb4allAPIWrapper.closeDevice(handler));
	}

	@Test
	public void closedHandlerIsRefused() throws Exception {
		int handler = open();
		assertEquals(0, Usb4allAPIWrapper.closeDevice(handler));
		// After closing, the same handler number gets -1 from both a send and a second close.
		assertEquals(-1, Usb4allAPIWrapper.sendData(handler, new byte[] { 1, 2, 3 }, 3));
		assertEquals(-1, Usb4allAPIWrapper.closeDevice(handler));
	}
}
