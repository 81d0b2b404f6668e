// Stand-in for JNative's Pointer, written from Usb4allAPIWrapper's calls: it passes a JNA memory block to a native function.
package org.xvolks.jnative.pointers;

import org.xvolks.jnative.pointers.memory.HeapMemoryBlock;

public class Pointer {
	private final HeapMemoryBlock block;

	public Pointer(HeapMemoryBlock block) {
		this.block = block;
	}

	public HeapMemoryBlock getBlock() {
		return block;
	}

	public void setMemory(byte[] data) {
		block.write(0, data, 0, data.length);
	}

	public byte[] getMemory() {
		return block.getByteArray(0, (int) block.size());
	}

	public void dispose() {
		block.close();
	}
}
