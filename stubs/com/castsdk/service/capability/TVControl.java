// Stand-in for the TV-control library's TVControl capability: channels and 3D.
package com.castsdk.service.capability;

import com.castsdk.service.capability.listeners.ResponseListener;

public interface TVControl {
    interface State3DModeListener extends ResponseListener<Boolean> {
    }

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void get3DEnabled(State3DModeListener listener);

    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);
}
