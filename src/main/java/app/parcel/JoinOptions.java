/*
 * Holds a single int connectionType and writes it as SafeParcel field 2, the same id
 * JoinOptionsCreator reads back. Equality and hashing depend on connectionType alone, and the
 * public constructor always yields 0. The int-taking constructor is package-private and is called
 * by the creator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class JoinOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<JoinOptions> CREATOR = new JoinOptionsCreator();
    private final int connectionType;

    public JoinOptions() {
        connectionType = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JoinOptions)) {
            return false;
        }
        return this.connectionType == ((JoinOptions) obj).connectionType;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.connectionType);
    }

    @Override
    public final String toString() {
        String str;
        int type = this.connectionType;
        // 0 prints STRONG and 2 prints INVISIBLE; every other value, for example 1 or 3, falls
        // through to UNKNOWN.
        if (type != 0) {
            str = type != 2 ? "UNKNOWN" : "INVISIBLE";
        } else {
            str = "STRONG";
        }
        return String.format("joinOptions(connectionType=%s)", str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's start position, which finishObjectHeader needs to
        // fill in the object's length once field 2 is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.connectionType);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    JoinOptions(int connectionType) {
        this.connectionType = connectionType;
    }
}
