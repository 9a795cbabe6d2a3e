// Stand-in for the TV-control library's PowerControl capability.
package com.castsdk.service.capability;

import com.castsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);

    void powerOn(ResponseListener<Object> listener);
}
