/*
 * Manual test that opens a device named "manch" on board 1 with interrupt pipes both ways, keeps
 * it open eight seconds, then closes handler 1 and prints the result. Each wrapper call catches
 * and prints its exception so the later steps still run.
 */
package test;

import org.lorsavex.usb4allAPIWrapper.ReadBytes;
import org.lorsavex.usb4allAPIWrapper.Usb4allAPIWrapper;

public class testmanchester {
    /**
     * Sends a 3-byte packet ending in l to handler 1, then requests one byte back.
     */
    private static void led(byte l){

	int res = 0;

	byte[] paq = new byte[3];

	paq[0] = (byte) 0x10;
	paq[1] = (byte) 0x01;
	paq[2] = l;

	try {
	    res = Usb4allAPIWrapper.sendData(1, paq, paq.length);
	} catch (Exception e) {
	    System.out.println(e.getMessage());
	}
    
	ReadBytes rb = null;
        try {
            rb = Usb4allAPIWrapper.receiveData(1, 1);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
	System.out.print("respuesta del readBytes: ");
    }
    public static void main(String[] args) {
	int res = 0;
	try {
	    res = Usb4allAPIWrapper.openDevice(1, "manch", Usb4allAPIWrapper.INT_IN,
						   Usb4allAPIWrapper.INT_OUT);
	} catch (Exception e) {
	    System.out.println(e.getMessage());
	}
	
	try{
	  Thread.sleep(8000);
	} catch(InterruptedException e){
  e.printStackTrace();
}

	try {
	    res = Usb4allAPIWrapper.closeDevice(1);
	} catch (Exception e) {
	    System.out.println(e.getMessage());
	}

	// If closeDevice throws, res still holds the openDevice result, or 0 if that call also failed,
	// so the printed value is not a close code.
	System.out.println("Respuesta del close: " + res);

    }
}
