/*
 * Exposes functions of a native DLL to Java through JNative, with one static method per exported
 * function. Each method creates its JNative handle on first use, caches it in a static field, and
 * on every call sets the parameters again, invokes, and parses the integer that the native side
 * returns as text. Byte buffers are copied into native memory blocks before the call and released
 * after it, and receiveData copies its block back out into a ReadBytes. Because the handles and
 * their parameter slots are shared statics, two calls to the same function must not run at the
 * same time.
 */
package org.lorsavex.usb4allAPIWrapper;

import org.xvolks.jnative.JNative;
import org.xvolks.jnative.Type;
import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;
import org.xvolks.jnative.pointers.memory.HeapMemoryBlock;
import org.xvolks.jnative.pointers.memory.MemoryBlockFactory;

public class Usb4allAPIWrapper {

	public static final String DLL_NAME = "Usb4AllAPI.dll";
	
	public static final int NULL_IN = 0;	
	public static final int BULK_IN = 1;
	public static final int CTRL_IN = 2;
	public static final int INT_IN = 3;
	public static final int ISO_IN = 4;
	public static final int NULL_OUT = 5;
	public static final int BULK_OUT = 6;
	public static final int CTRL_OUT = 7;
	public static final int INT_OUT = 8;
	public static final int ISO_OUT = 9;

	/**
	 * Handles to the exported functions, one per function, reused across calls and shared by all
	 * callers; each stays null until its method first runs.
	 */
	private static JNative f_openDevice = null;
	private static JNative f_configDevice = null;
	private static JNative f_sendData = null;
	private static JNative f_receiveData = null;
	private static JNative f_closeDevice = null;
	private static JNative f_apiVersion = null;
	private static JNative f_firmwareVersion = null;

	public static int apiVersion() throws NativeException, IllegalAccessException {
		// The first call binds the exported symbol and declares an int return; later calls reuse
		// that binding.
		if (f_apiVersion == null) {
			f_apiVersion = new JNative(DLL_NAME, "_ZN3u4a10apiVersionEv");
			f_apiVersion.setRetVal(Type.INT);
		}
		f_apiVersion.invoke();
		// JNative hands the return value back as a string, so it is parsed here; a non-numeric
		// string would throw NumberFormatException.
		return Integer.parseInt(f_apiVersion.getRetVal());
	}
	
	public static int firmwareVersion() throws NativeException, IllegalAccessException {
		if (f_firmwareVersion == null) {
			f_firmwareVersion = new JNative(DLL_NAME, "_ZN3u4a15firmwareVersionEv");
			f_firmwareVersion.setRetVal(Type.INT);
		}
		f_firmwareVersion.invoke();
		return Integer.parseInt(f_firmwareVersion.getRetVal());
	}
	
	public static int closeDevice(int handler) throws NativeException, IllegalAccessException {
		if (f_closeDevice == null) {
			f_closeDevice = new JNative(DLL_NAME,
					"_ZN3u4a11closeDeviceEi");
			f_closeDevice.setRetVal(Type.INT);
		}
		// Parameters are passed as strings, and index 1 is the first native argument; they are set
		// on every call because the handle is shared.
		f_closeDevice.setParameter(1, Type.INT, handler + "");
		f_closeDevice.invoke();
		return Integer.parseInt(f_closeDevice.getRetVal());
	}

	public static int sendData(int handler, byte[] data, int len) throws NativeException,
			IllegalAccessException {

		// Delegates with a timeout of 3000, in whatever unit the native function expects.
		return sendData(handler, data, len, 3000); // default timeout

	}

	public static int sendData(int handler, byte[] data, int len, int timeout)
			throws NativeException, IllegalAccessException {
		
		// len, not data.length, sizes both the native block and the third argument, so data should
		// hold at least len bytes.
		Pointer pData = new Pointer(MemoryBlockFactory.createMemoryBlock(len));
		pData.setMemory(data);
		if (f_sendData == null) {
			f_sendData = new JNative(DLL_NAME, "_ZN3u4a8sendDataEiPcii");
			f_sendData.setRetVal(Type.INT);
		}
		f_sendData.setParameter(1, Type.INT, handler + "");
		f_sendData.setParameter(2, pData);
		f_sendData.setParameter(3, Type.INT, len + "");
		f_sendData.setParameter(4, Type.INT, timeout + "");
		f_sendData.invoke();
		// The block is freed right after the call; the return value is then read from the handle,
		// not from the freed memory.
		pData.dispose();
		return Integer.parseInt(f_sendData.getRetVal());

	}

	/*
	 * Args:
	 * 
	 * arg1 -> idBoard arg2 -> Device Name arg3 -> Usage Type ENUM for In pipe
	 * arg4 -> Usage Type ENUM for Out pipe
	 * 
	 * Usage Types Values:
	 * 
	 * NULL_IN = 0 : BULK_IN = 1 : CTRL_IN = 2 : INT_IN = 3 : ISO_IN = 4 :
	 * NULL_OUT = 5 : BULK_OUT = 6 : CTRL_OUT = 7 : INT_OUT = 8 : ISO_OUT = 9 .
	 */
	public static int openDevice(int idBoard, String devname, int usbin,
			int usbout) throws NativeException, IllegalAccessException {
		
		if (f_openDevice == null) {
			f_openDevice = new JNative(DLL_NAME,
					"_ZN3u4a10openDeviceEiPcii");
			f_openDevice.setRetVal(Type.INT);
		}
		
		// Builds a NUL-terminated byte string in which each char keeps only its low 8 bits, so
		// "manch" becomes 6 bytes ending in 0.
		int l = devname.length() + 1;
		byte[] data = new byte[l];
		
		for (int i = 0; i < devname.length(); i++)
			data[i] = (byte) devname.charAt(i);

		data[l-1] = 0;

		Pointer pData = new Pointer(MemoryBlockFactory.createMemoryBlock(l));
		pData.setMemory(data);
				
		// Console traces around the native call show how far openDevice got if invoke hangs or
		// fails.
		System.out.println("usbin:"+usbin+ " usbout:"+usbout);
		
		f_openDevice.setParameter(1, Type.INT, idBoard + "");
		f_openDevice.setParameter(2, pData);
		f_openDevice.setParameter(3, Type.INT, usbin + "");
		f_openDevice.setParameter(4, Type.INT, usbout + "");
		
		System.out.println("Antes de hacer invoke() en USB4ALLAPIWrapper::openDevice(..)");
		f_openDevice.invoke();
		pData.dispose();
		System.out.println("Despues de hacer invoke() en USB4ALLAPIWrapper::openDevice(..)");
		int ret = Integer.parseInt(f_openDevice.getRetVal());
		System.out.println("Despues de obtener el ret USB4ALLAPIWrapper::openDevice(..)");
		return ret;
	}

	public static ReadBytes receiveData(int handler, int len)
			throws NativeException, IllegalAccessException {
		// Passes a timeout of -1 to the native function, unlike sendData's default of 3000.
		return receiveData(handler, len, -1);
	}

	public static ReadBytes receiveData(int handler, int len, int timeout)
			throws NativeException, IllegalAccessException {
		// A heap block of len bytes that the native function fills and whose contents are copied
		// out after invoke.
		Pointer pData = new Pointer(new HeapMemoryBlock(len));
		
		if (f_receiveData == null) {
			f_receiveData = new JNative(DLL_NAME,
					"_ZN3u4a11receiveDataEiPcii");
			f_receiveData.setRetVal(Type.INT);
		}
		
		f_receiveData.setParameter(1, Type.INT, handler + "");
		f_receiveData.setParameter(2, pData);
		f_receiveData.setParameter(3, Type.INT, len + "");
		f_receiveData.setParameter(4, Type.INT, timeout + "");
		f_receiveData.invoke();
		// The contents must be copied out before dispose releases the block.
		byte[] readBytes = pData.getMemory();
		pData.dispose();
		// The stored length is the buffer size, not a count from the native side, so a 1-byte
		// request reports length 1 whatever the device did; the native result is kept separately
		// as retVal.
		ReadBytes ret = new ReadBytes(readBytes, readBytes.length, Integer.parseInt(f_receiveData.getRetVal()));
		return ret;
	}

	
}
