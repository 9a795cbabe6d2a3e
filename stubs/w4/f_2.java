// Stand-in for the Cast SDK item type f_2 holds in a list (read with this CREATOR); carries one value.
package w4;

import android.os.Parcel;
import android.os.Parcelable;

public class f_2 implements Parcelable {
    public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel parcel) {
            return new f_2(parcel.readString());
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    public final String value;

    public f_2(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
