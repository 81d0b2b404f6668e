// Stand-in for JNative's HeapMemoryBlock, written from Usb4allAPIWrapper's calls: a block of native memory from JNA.
package org.xvolks.jnative.pointers.memory;

import com.sun.jna.Memory;

public class HeapMemoryBlock extends Memory {
	public HeapMemoryBlock(int size) {
		super(size);
	}
}
