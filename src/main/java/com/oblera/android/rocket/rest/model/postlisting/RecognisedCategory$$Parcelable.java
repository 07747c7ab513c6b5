/*
 * Carries a RecognisedCategory tree through an Android Parcel. write emits an identity key for
 * each instance and, when the instance is first seen, its child count (or -1), a presence flag and
 * probability, and then its id. read consumes the same values in the same order and rebuilds the
 * tree recursively. One IdentityCollection is shared across a single write or read call, so an
 * instance seen again is written once and later referenced by its key. CREATOR is the entry
 * Android uses for reading, and writeToParcel is the one it uses for writing.
 */
package com.oblera.android.rocket.rest.model.postlisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecognisedCategory$$Parcelable
    implements Parcelable, ParcelWrapper<RecognisedCategory>
{

    private RecognisedCategory recognisedCategory$$0;
    public final static Parcelable.Creator<RecognisedCategory$$Parcelable> CREATOR = new Creator<RecognisedCategory$$Parcelable>() {


        @Override
        public RecognisedCategory$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new RecognisedCategory$$Parcelable(RecognisedCategory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RecognisedCategory$$Parcelable[] newArray(int size) {
            return new RecognisedCategory$$Parcelable[size] ;
        }

    }
    ;

    public RecognisedCategory$$Parcelable(RecognisedCategory category) {
        this.recognisedCategory$$0 = category;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(recognisedCategory$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RecognisedCategory category, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet recorded; otherwise only its existing key is
        // written, so repeated references come back as one object after reading.
        int key = identityMap .getKey(category);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(category));
            if (category .children == null) {
                parcel .writeInt(-1);
            } else {
                // A null children set is written as -1 and an empty one as 0, so read can tell
                // null and empty apart.
                parcel .writeInt(category .children.size());
                for (RecognisedCategory child: category .children) {
                    write(child, parcel, flags, identityMap);
                }
            }
            if (category .probability == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(category .probability);
            }
            parcel .writeInt(category .id);
        }
    }

    @Override
    public RecognisedCategory getParcel() {
        return recognisedCategory$$0;
    }

    public static RecognisedCategory read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int key = parcel .readInt();
        if (identityMap .containsKey(key)) {
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RecognisedCategory) identityMap .get(key));
        } else {
            // A slot is reserved and filled with the still-empty category before the nested child
            // reads, which take further keys from the same map.
            int reservation = identityMap .reserve();
            RecognisedCategory category = new RecognisedCategory();
            identityMap .put(reservation, category);
            Set<RecognisedCategory> children;
            int size = parcel .readInt();
            if (size < 0) {
                children = null;
            } else {
                children = new HashSet<RecognisedCategory>(size);
                for (int i = 0; i < size; i ++) {
                    RecognisedCategory child = read(parcel, identityMap);
                    children .add(child);
                }
            }
            category .children = children;
            Double probability;
            // A negative flag stands for a null probability; write only ever emits -1 or 1 here.
            if (parcel .readInt() < 0) {
                probability = null;
            } else {
                probability = parcel .readDouble ();
            }
            category .probability = probability;
            category .id = parcel .readInt();
            identityMap .put(key, category );
            return category ;
        }
    }

}
