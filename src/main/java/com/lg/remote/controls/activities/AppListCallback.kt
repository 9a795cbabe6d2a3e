/*
 * Takes the app list returned by the connected device's launcher and replaces the contents of
 * AppState.appList with it; on error only a log line is written and the earlier list is kept.
 */
package com.lg.remote.controls.activities

import com.castsdk.core.AppInfo
import com.castsdk.service.capability.Launcher
import com.castsdk.service.command.ServiceCommandError
import com.lg.remote.controls.utils.AppLogger
import com.lg.remote.controls.utils.AppState

internal class AppListCallback : Launcher.AppListListener {
    override fun onSuccess(appInfoList: List<AppInfo>) {
        AppLogger.log("DashboardActivity", "onSuccess AppList : " + appInfoList.size)
        if (!AppState.appList.isEmpty()) {
            AppState.appList.clear()
        }
        AppState.appList.addAll(appInfoList)
    }

    override fun onError(error: ServiceCommandError?) {
        AppLogger.log("DashboardActivity", "onError applist: ${error?.message}")
    }
}
