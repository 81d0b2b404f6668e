// Stand-in for JNative's MemoryBlockFactory, written from Usb4allAPIWrapper's calls.
package org.xvolks.jnative.pointers.memory;

public class MemoryBlockFactory {
	public static HeapMemoryBlock createMemoryBlock(int size) {
		return new HeapMemoryBlock(size);
	}
}
