// Stand-in for the TV-control library's ServiceCommandError: why a command or connection failed.
package com.castsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
