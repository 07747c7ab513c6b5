/*
 * Turns a Category graph into Android Parcel data and back, wrapping one Category so it can be
 * passed as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * it to the recursive static write and read methods, which walk parent and subcategory links. The
 * first time an instance is met, its key and fields are written. Any later meeting writes only the
 * key, so shared or looping references are rebuilt as the same object rather than copied or
 * followed forever. read must consume values in exactly the order write emits them.
 */
package com.oblera.android.rocket.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category>
{
    /**
     * Used by Parcel to rebuild wrappers. Each call to createFromParcel reads with its own
     * IdentityCollection, so keys from one parcel never mix with another's.
     */
    public static final Parcelable.Creator<Category$$Parcelable> CREATOR;
    private Category category$$0;
    
    static {
        CREATOR = new Parcelable.Creator<Category$$Parcelable>() {
            @Override
            public Category$$Parcelable createFromParcel(final Parcel parcel) {
                return new Category$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            @Override
            public Category$$Parcelable[] newArray(final int n) {
                return new Category$$Parcelable[n];
            }
        };
    }
    
    public Category$$Parcelable(final Category category$$0) {
        this.category$$0 = category$$0;
    }
    
    /**
     * Reads an identity key, then either returns the instance already built for it or builds a new
     * one. Field order here mirrors write: engName, name, index, parent, currency, id, slug, then
     * the subcategory count and entries.
     */
    public static Category read(final Parcel parcel, final IdentityCollection identityCollection) {
        final int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // A key that is still only reserved belongs to an object whose construction has
                // not finished, so it cannot be handed out and reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Category)identityCollection.get(identity);
        }
        else {
            // The empty Category is put in the collection before its parent and children are read,
            // so the nested reads share a collection that already holds an entry for it.
            final int reserve = identityCollection.reserve();
            final Category category = new Category();
            identityCollection.put(reserve, category);
            category.engName = parcel.readString();
            category.name = parcel.readString();
            category.index = parcel.readInt();
            category.parentCategory = read(parcel, identityCollection);
            category.currency = parcel.readString();
            category.id = parcel.readString();
            category.slug = parcel.readString();
            // A count of -1 stands for a null list and 0 for an empty one, matching write. For
            // example, -1 leaves subCategories null while 0 gives an empty ArrayList.
            final int size = parcel.readInt();
            ArrayList<Category> subCategories;
            if (size < 0) {
                subCategories = null;
            }
            else {
                subCategories = new ArrayList<Category>(size);
                for (int i = 0; i < size; ++i) {
                    subCategories.add(read(parcel, identityCollection));
                }
            }
            category.subCategories = subCategories;
            // Stores the finished object under the key read from the parcel, so any later
            // occurrence of that key returns this same instance.
            identityCollection.put(identity, category);
            return category;
        }
    }
    
    /**
     * Writes an already-seen instance as its key alone. Otherwise it adds the instance to the
     * collection, writes the new key, then writes the fields in the order read expects. The flags
     * value n is only passed down to the nested calls.
     */
    public static void write(final Category category, final Parcel parcel, final int n, final IdentityCollection identityCollection) {
        final int key = identityCollection.getKey(category);
        if (key != -1) {
            parcel.writeInt(key);
        }
        else {
            parcel.writeInt(identityCollection.put(category));
            parcel.writeString(category.engName);
            parcel.writeString(category.name);
            parcel.writeInt(category.index);
            // The parent is written in the middle of this record, so the parent's whole record, or
            // just its key, sits between index and currency in the stream.
            write(category.parentCategory, parcel, n, identityCollection);
            parcel.writeString(category.currency);
            parcel.writeString(category.id);
            parcel.writeString(category.slug);
            // -1 marks a null list, kept distinct from an empty list, which is written as 0.
            if (category.subCategories == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(category.subCategories.size());
                for (Category subCategory : category.subCategories) {
                    write(subCategory, parcel, n, identityCollection);
                }
            }
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public Category getParcel() {
        return this.category$$0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // A fresh collection for each write numbers keys from the start of this parcel, matching
        // the fresh collection CREATOR uses when reading.
        write(this.category$$0, parcel, n, new IdentityCollection());
    }
}
