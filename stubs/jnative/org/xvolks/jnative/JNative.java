// Stand-in for JNative's JNative, written from Usb4allAPIWrapper's calls: it calls the native function through JNA.
package org.xvolks.jnative;

import java.util.TreeMap;

import com.sun.jna.Function;
import com.sun.jna.NativeLibrary;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;

public class JNative {
	private final Function function;
	private final TreeMap<Integer, Object> parameters = new TreeMap<>();
	private String retVal;

	public JNative(String library, String symbol) throws NativeException {
		try {
			function = NativeLibrary.getInstance(library.replaceFirst("\\.dll$", "")).getFunction(symbol);
		} catch (UnsatisfiedLinkError e) {
			throw new NativeException(e.getMessage());
		}
	}

	// Type.INT is the only return type: invoke() always reads an int
	public void setRetVal(Type type) {
	}

	public void setParameter(int pos, Type type, String value) {
		// Ignores type and always parses an int, unlike JNative, which converts the value by type.
		parameters.put(pos, Integer.parseInt(value));
	}

	public void setParameter(int pos, Pointer pointer) {
		parameters.put(pos, pointer.getBlock());
	}

	public void invoke() {
		retVal = String.valueOf(function.invokeInt(parameters.values().toArray()));
	}

	public String getRetVal() {
		return retVal;
	}
}
