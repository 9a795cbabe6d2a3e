// Stand-in for the Cast SDK type LaunchOptionsCreator rebuilds: a plain data holder.
package app.parcel;

public class LaunchOptions {
    public final boolean firstFlag;
    public final String str;
    public final boolean secondFlag;
    public final SessionInfo sessionInfo;

    public LaunchOptions(boolean firstFlag, String str, boolean secondFlag, SessionInfo sessionInfo) {
        this.firstFlag = firstFlag;
        this.str = str;
        this.secondFlag = secondFlag;
        this.sessionInfo = sessionInfo;
    }
}
