// Plain stand-in for the USB4all board and its native API library Usb4AllAPI.dll: no USB device is touched.
// Any module opens on any board as a loopback: it keeps the bytes sent to it until they are read back.
#include <algorithm>
#include <deque>
#include <map>

namespace u4a {

static std::map<int, std::deque<char> > modules; // handler -> bytes sent and not read yet

int apiVersion() {
	return 3;
}

int firmwareVersion() {
	return 17;
}

int openDevice(int idBoard, char *devname, int usbin, int usbout) {
	int handler = 1;
	while (modules.count(handler))
		handler++;
	modules[handler];
	return handler;
}

int sendData(int handler, char *data, int len, int timeout) {
	if (!modules.count(handler))
		return -1;
	std::deque<char> &pending = modules[handler];
	pending.insert(pending.end(), data, data + len);
	return len;
}

int receiveData(int handler, char *data, int len, int timeout) {
	if (!modules.count(handler))
		return -1;
	std::deque<char> &pending = modules[handler];
	int n = std::min<int>(len, pending.size());
	std::copy(pending.begin(), pending.begin() + n, data);
	pending.erase(pending.begin(), pending.begin() + n);
	return n;
}

int closeDevice(int handler) {
	return modules.erase(handler) ? 0 : -1;
}

}
