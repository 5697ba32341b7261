// Stand-in for the safe-parcel reading helper of Play services, used by MultiParcelableCreator.
//
// Layout (4-byte aligned, as Parcel writes it):
//   field header:  an int, low 16 bits the field number, high 16 bits the field's size in bytes;
//                  or 0xFFFF in the high bits and the size in the next int (extended form).
//   object header: a field header whose number is OBJECT_MAGIC (0x4F45), written in the extended
//                  form (0xFFFF4F45, size); the object's fields fill the next size bytes.
// Every read leaves the position at the end of its field. Malformed input throws ParseException.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class ParcelReader {
    public static final int OBJECT_MAGIC = 0x4F45;

    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
        }
    }

    // The creator of an object that is only read past.
    public static final class SkippingCreator<T> implements Parcelable.Creator<T> {
        private final Supplier<T> factory;
        private final IntFunction<T[]> arrays;

        public SkippingCreator(Supplier<T> factory, IntFunction<T[]> arrays) {
            this.factory = factory;
            this.arrays = arrays;
        }

        @Override
        public T createFromParcel(Parcel parcel) {
            parcel.setDataPosition(validateHeader(parcel));
            return factory.get();
        }

        @Override
        public T[] newArray(int size) {
            return arrays.apply(size);
        }
    }

    private ParcelReader() {
    }

    public static int validateHeader(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_MAGIC) {
            throw new ParseException("Bad object header 0x" + Integer.toHexString(header), parcel);
        }
        return fieldEnd(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(fieldEnd(parcel, header));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Object does not end at " + end, parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        fixedSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        fixedSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        fixedSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    // Variable-size fields: an empty field reads as null.
    public static String readString(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : parcel.readString());
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : parcel.createByteArray());
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : parcel.readStrongBinder());
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : parcel.createStringArrayList());
    }

    // The field holds the nested object as its creator reads it.
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : creator.createFromParcel(parcel));
    }

    // The field holds a Parcel typed list: a count, then per element 0 (null) or 1 and the element.
    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        return at(parcel, end, parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator));
    }

    private static <T> T at(Parcel parcel, int end, T value) {
        parcel.setDataPosition(end);
        return value;
    }

    private static void fixedSize(Parcel parcel, int header, int expected) {
        if (fieldEnd(parcel, header) - parcel.dataPosition() != expected) {
            throw new ParseException("Field " + (header & 0xFFFF) + " should have " + expected + " bytes", parcel);
        }
    }

    // Reads the size (from the header, or the next int in the extended form) and returns the
    // position where the field ends; the position is then at the field's first byte.
    private static int fieldEnd(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        int start = parcel.dataPosition();
        if (size < 0 || size > parcel.dataSize() - start) {
            throw new ParseException("Field " + (header & 0xFFFF) + " of size " + size + " overruns the parcel", parcel);
        }
        return start + size;
    }
}
