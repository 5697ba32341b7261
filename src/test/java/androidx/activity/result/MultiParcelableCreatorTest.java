/*
 * Tests MultiParcelableCreator by building parcels byte by byte and checking what each numbered
 * creator type returns. Writer lays out an object header, then fields that each start with a
 * header int whose low 16 bits hold the field id. Writer's open returns a payload start, and each
 * close fills in that payload's size, so nested opens must be closed innermost first. create
 * builds through MultiParcelableCreator and also asserts that every written byte was consumed. The
 * cases cover field-to-value mapping, absent, unknown and repeated fields, nested objects and
 * typed lists, binder-backed receivers, malformed sizes and the class that newArray holds.
 */
package androidx.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.support.v4.os.ResultReceiver;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.drive.events.zzx;
import com.google.android.gms.internal.auth.zzav;
import com.google.android.gms.internal.drive.zzh;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import resultreceiver.IResultReceiver;
import resultreceiver.ResultReceiverProxy;
import safeparcel.ParcelReader;

@RunWith(RobolectricTestRunner.class)
public class MultiParcelableCreatorTest {
    // Writes the layout by hand: ints and longs get the short field header, the rest (and the
    // object header) the extended one: 0xFFFF in the high bits, size in the next int.
    private static final class Writer {
        final Parcel p = Parcel.obtain();

        /**
         * Writes the header and a zero size, and returns the position just past the size, so
         * close(start) can patch the size int at start - 4.
         */
        int open(int id) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(0);
            return p.dataPosition();
        }

        /**
         * The object header is an extended field with this id; its size covers every field inside
         * the object.
         */
        int object() {
            return open(0x4F45);
        }

        /**
         * Sizes count only payload bytes: open at position 0 returns 8, an int field then ends at
         * 16, so 8 is written at position 4 and writing resumes at 16.
         */
        Writer close(int start) {
            int end = p.dataPosition();
            p.setDataPosition(start - 4);
            p.writeInt(end - start);
            p.setDataPosition(end);
            return this;
        }

        /**
         * The short header packs the payload size (4) into the high 16 bits, so no size int
         * follows.
         */
        Writer i(int id, int value) {
            p.writeInt(4 << 16 | id);
            p.writeInt(value);
            return this;
        }

        Writer l(int id, long value) {
            p.writeInt(8 << 16 | id);
            p.writeLong(value);
            return this;
        }

        Writer s(int id, String value) {
            int at = open(id);
            p.writeString(value);
            return close(at);
        }

        /**
         * Rewinds to the start so a creator reads from the first header.
         */
        Parcel done() {
            p.setDataPosition(0);
            return p;
        }
    }

    /**
     * Equal size and position proves that the creator read the whole outer object, including
     * nested and unknown fields, and stopped exactly at its end.
     */
    private static Object create(int type, Parcel parcel) {
        Object made = new MultiParcelableCreator(type).createFromParcel(parcel);
        assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
        return made;
    }

    /**
     * Eight bytes: the object header with size 0, so every field is absent.
     */
    private static Parcel emptyObject() {
        Writer w = new Writer();
        return w.close(w.object()).done();
    }

    @Test
    public void driveIdCreatorReadsFieldsByNumber() {
        Writer w = new Writer();
        int o = w.object();
        // Fields are written in descending id order, 5 down to 2, and the asserts show each id
        // reaching its own field regardless of position; this case goes through DriveId.CREATOR
        // directly instead of create.
        Parcel parcel = w.i(5, 1).l(4, 7L).l(3, 42L).s(2, "res").close(o).done();
        DriveId id = DriveId.CREATOR.createFromParcel(parcel);
        assertEquals("res", id.resourceId);
        assertEquals(42L, id.uniqueId);
        assertEquals(7L, id.databaseId);
        assertEquals(1, id.resourceType);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void fieldsReachConstructorArgumentsDespiteDifferentOrder() {
        Writer w = new Writer();
        int o = w.object();
        // Field 7 is written as 1 and read back as conflictCheck == true; field 5 wraps an empty
        // nested object, which becomes a driveId whose resourceType is still -1.
        w.s(8, "sig").i(7, 1).i(4, 2).i(3, 9);
        int f = w.open(5);
        w.close(w.object()).close(f);
        Contents contents = (Contents) create(4, w.close(o).done());
        assertEquals(9, contents.requestId);
        assertEquals(2, contents.mode);
        assertTrue(contents.conflictCheck);
        assertEquals("sig", contents.signature);
        assertEquals(-1, contents.driveId.resourceType);

        Binder binder = new Binder();
        w = new Writer();
        o = w.object();
        w.i(8, 3);
        f = w.open(6);
        int bundle = w.object();
        // The bundle's int field is inside field 6's size, so the reader can step over it and
        // still land on field 7.
        w.i(1, 5).close(bundle).close(f); // MetadataBundle content is read past
        f = w.open(7);
        w.p.writeStringList(Arrays.asList("a", "b"));
        w.close(f);
        f = w.open(9);
        w.p.writeStrongBinder(binder);
        // Field 3 is written last, after the binder field, yet still reaches accountName; no
        // driveId field is written, so driveId stays null.
        CompletionEvent event = (CompletionEvent) create(22, w.close(f).s(3, "acct").close(o).done());
        assertEquals(3, event.status);
        assertEquals(Arrays.asList("a", "b"), event.tags);
        assertSame(binder, event.binder);
        assertEquals("acct", event.accountName);
        assertTrue(event.metadataBundle != null && event.driveId == null);
    }

    @Test
    public void absentFieldsKeepInitialValues() {
        // Each creator gets an empty object, so these values are the ones set before any field is
        // read.
        DriveId id = (DriveId) create(6, emptyObject());
        assertEquals(-1, id.resourceType);
        assertNull(id.resourceId);
        assertNull(((zze) create(21, emptyObject())).spaces);
        assertNull(((zzv) create(26, emptyObject())).entries);
        assertNull(((zzx) create(27, emptyObject())).spaces);
    }

    @Test
    public void unknownFieldsAreSkippedAndRepeatsKeepTheLast() {
        Writer w = new Writer();
        int o = w.object();
        // Ids 1, 40, 9 and 10 map to nothing in this type and are stepped over by their sizes,
        // short or extended; id 2 appears twice and the later "last" wins.
        w.i(1, 77).s(2, "first").s(40, "unknown").i(9, 5).l(10, -1L).i(3, 4).s(2, "last");
        zzav value = (zzav) create(11, w.close(o).done());
        assertEquals("last", value.value);
        assertEquals(4, value.number);
    }

    @Test
    public void nestedObjectsAndTypedListsAreReadThroughTheirCreators() {
        Writer w = new Writer();
        int o = w.object();
        int f = w.open(3);
        int inner = w.object();
        // Field 4 of the inner object holds a typed list: an element count, then for each element
        // a marker int 1 followed by that element's object.
        int list = w.i(2, 6).i(3, 1).open(4);
        w.p.writeInt(2);
        for (String name : new String[] {"drive", "photos"}) {
            w.p.writeInt(1);
            int space = w.object();
            w.s(2, name).close(space);
        }
        w.close(list).close(inner).close(f);
        zze data = ((zzb) create(20, w.close(o).done())).eventData;
        assertEquals(6, data.number);
        assertTrue(data.flag);
        assertEquals("photos", ((DriveSpace) data.spaces.get(1)).name);
        assertEquals(2, data.spaces.size());

        w = new Writer();
        o = w.object();
        list = w.open(3);
        w.p.writeInt(2);
        for (int n = 0; n < 2; n++) {
            w.p.writeInt(1);
            int entry = w.object();
            // Each entry carries an int and a string field; the test checks only the count and
            // class of the entries, while create still requires every byte to be consumed.
            w.i(2, n).s(3, "skipped").close(entry);
        }
        zzv entries = (zzv) create(26, w.close(list).close(o).done());
        assertEquals(2, entries.entries.size());
        assertTrue(entries.entries.get(1) instanceof zzh);
    }

    @Test
    public void resultReceiverUsesLocalInterfaceOnlyWhenItIsAnIResultReceiver() {
        String descriptor = "android.support.v4.os.IResultReceiver";
        Binder own = new Binder();
        // Both binders carry an interface under the same descriptor, but only own's is an
        // IResultReceiver; otherType's is a plain IInterface.
        IResultReceiver local = () -> own;
        own.attachInterface(local, descriptor);
        Binder otherType = new Binder();
        IInterface notReceiver = () -> otherType;
        otherType.attachInterface(notReceiver, descriptor);

        // A plain binder without any attached interface takes the same proxy path as otherType,
        // and a null binder yields a null receiver.
        assertSame(local, receiverFor(own));
        for (Binder binder : new Binder[] {otherType, new Binder()}) {
            IResultReceiver receiver = receiverFor(binder);
            assertTrue(receiver instanceof ResultReceiverProxy);
            assertSame(binder, ((ResultReceiverProxy) receiver).remote);
        }
        assertNull(receiverFor(null));
    }

    private static IResultReceiver receiverFor(Binder binder) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        // Type 2 reads only a strong binder, with no object header around it.
        return ((ResultReceiver) create(2, parcel)).mReceiver;
    }

    @Test
    public void malformedObjectsThrow() {
        Writer w = new Writer();
        int o = w.object();
        Parcel parcel = w.i(2, 7).close(o).done();
        // Position 4 is the object's size int: it now claims 4 bytes while the int field's header
        // and value take 8.
        parcel.setDataPosition(4);
        parcel.writeInt(4); // the object claims 4 bytes, its int field takes 8
        parcel.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> create(25, parcel));

        Writer badHeader = new Writer();
        // An extended header whose id is not the object id, followed by a size of 0 and nothing
        // else.
        badHeader.open(0x1234);
        assertThrows(ParcelReader.ParseException.class, () -> create(25, badHeader.done()));
    }

    @Test
    public void newArrayHoldsTheClassThatCreateFromParcelBuilds() {
        // Covers -1 and every type from 0 to 29; types 0, 1 and 2 read raw values instead of an
        // object, so each gets the layout it consumes.
        for (int type = -1; type <= 29; type++) {
            Parcel parcel = Parcel.obtain();
            if (type == 0) {
                parcel.writeInt(0);
                parcel.writeInt(0);
            } else if (type == 1) {
                parcel.writeParcelable(null, 0);
                parcel.writeParcelable(null, 0);
                parcel.writeInt(0);
                parcel.writeInt(0);
            } else if (type == 2) {
                parcel.writeStrongBinder(null);
            } else {
                parcel = emptyObject();
            }
            parcel.setDataPosition(0);
            Object made = create(type, parcel);
            // newArray(1) must create an array typed to exactly the class that createFromParcel
            // returns for the same type.
            Class<?> element = new MultiParcelableCreator(type).newArray(1).getClass().getComponentType();
            assertEquals("type " + type, made.getClass(), element);
        }
    }
}
