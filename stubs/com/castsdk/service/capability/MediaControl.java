// Stand-in for the TV-control library's MediaControl capability: playback keys.
package com.castsdk.service.capability;

import com.castsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);

    void record(ResponseListener<Object> listener);
}
