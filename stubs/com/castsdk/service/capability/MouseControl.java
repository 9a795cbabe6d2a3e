// Stand-in for the TV-control library's MouseControl capability (only fetched by the app, never called).
package com.castsdk.service.capability;

public interface MouseControl {
}
