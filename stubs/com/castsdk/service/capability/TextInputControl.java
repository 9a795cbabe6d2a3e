// Stand-in for the TV-control library's TextInputControl capability: typing into the TV.
package com.castsdk.service.capability;

public interface TextInputControl {
    void sendText(String input);

    void sendEnter();

    void sendDelete();
}
