// Stand-in for the Cast SDK type ListBundleCreator rebuilds: a plain data holder.
package app.parcel;

import android.os.Bundle;

import java.util.ArrayList;

public class ListBundle {
    public final ArrayList<b5.a_2> list;
    public final Bundle bundle;
    public final int intValue;

    public ListBundle(ArrayList<b5.a_2> list, Bundle bundle, int intValue) {
        this.list = list;
        this.bundle = bundle;
        this.intValue = intValue;
    }
}
