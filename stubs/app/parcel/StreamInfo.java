// Stand-in for the Cast SDK type that StreamInfoCreator rebuilds: a plain data holder.
package app.parcel;

public class StreamInfo {
    public final long firstLong;
    public final String text;
    public final long secondLong;
    public final boolean firstFlag;
    public final String[] strings;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public StreamInfo(long firstLong, String text, long secondLong, boolean firstFlag, String[] strings, boolean secondFlag, boolean thirdFlag) {
        this.firstLong = firstLong;
        this.text = text;
        this.secondLong = secondLong;
        this.firstFlag = firstFlag;
        this.strings = strings;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }
}
