// Stands in for the device-manager module's payload parser contract: turns a message payload into the value its callback gets.
package com.galvozo.devicemanager.cmd.payloadhandler;

public interface PayloadHandler {

    Object parse(byte[] payload);
}
