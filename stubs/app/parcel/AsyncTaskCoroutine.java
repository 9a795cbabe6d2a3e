// Stand-in for the Cast SDK type StreamInfoCreator rebuilds (under this name): a plain data holder.
package app.parcel;

public class AsyncTaskCoroutine {
    public final long firstLong;
    public final String text;
    public final long secondLong;
    public final boolean firstFlag;
    public final String[] strings;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public AsyncTaskCoroutine(long firstLong, String text, long secondLong, boolean firstFlag, String[] strings, boolean secondFlag, boolean thirdFlag) {
        this.firstLong = firstLong;
        this.text = text;
        this.secondLong = secondLong;
        this.firstFlag = firstFlag;
        this.strings = strings;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }
}
