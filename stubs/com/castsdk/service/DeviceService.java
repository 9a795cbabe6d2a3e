// Stand-in for the TV-control library's DeviceService: the service that asks for pairing.
package com.castsdk.service;

public class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }
}
