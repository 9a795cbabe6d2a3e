// Stand-in for the TV-control library's LaunchSession: handed to AppLaunchListener when an app starts.
package com.castsdk.service.sessions;

public class LaunchSession {
}
