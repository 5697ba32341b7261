// Stand-in for the safe-parcel reading helper of Google's Play services library, used by MultiParcelableCreator.
//
// Layout read here (all values 4-byte aligned, as Parcel writes them):
//   object header: an int whose low 16 bits are OBJECT_MAGIC (0x4F45), then the object's size in
//                  bytes as an int (the extended form below, written as 0xFFFF4F45, size); the
//                  object's fields follow and end = position after the size + size.
//   field header:  an int, low 16 bits the field number, high 16 bits the field's size in bytes;
//                  or 0xFFFF in the high bits and the size in the next int (extended form).
// Every read leaves the position at the end of its field. Malformed input throws ParseException.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    public static final int OBJECT_MAGIC = 0x4F45;

    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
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

    public static String readString(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        byte[] value = parcel.dataPosition() == end ? null : parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        IBinder value = parcel.dataPosition() == end ? null : parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        ArrayList<String> value = parcel.dataPosition() == end ? null : parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    /** The field holds the nested object as its creator reads it; an empty field is null. */
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int end = fieldEnd(parcel, header);
        Object value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /** The field holds a Parcel typed list: a count, then per element 0 (null) or 1 and the element. */
    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        ArrayList<T> value = parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    private static void fixedSize(Parcel parcel, int header, int expected) {
        int start = parcel.dataPosition();
        int end = fieldEnd(parcel, header);
        if (end - parcel.dataPosition() != expected) {
            parcel.setDataPosition(start);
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
