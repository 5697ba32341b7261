/*
 * Rebuilds objects from Android Parcels for one of thirty classes, and the integer passed to the
 * constructor picks which class. ActivityResult and IntentSenderRequest read themselves through
 * their own Parcel constructors. ResultReceiver is rebuilt from one strong binder. Every other
 * class is decoded by the same loop over ParcelReader: it gets an end bound, reads an int header
 * per field, dispatches on the header's low 16 bits, skips ids it does not know, and builds the
 * object from whatever was collected. newArray mirrors the same numbering, so both methods must
 * change together.
 */
package androidx.activity.result;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import resultreceiver.IResultReceiver;
import resultreceiver.ResultReceiverProxy;

import safeparcel.ParcelReader;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.UserMetadata;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.events.zzo;
import com.google.android.gms.drive.events.zzt;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.drive.events.zzx;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.zza;
import com.google.android.gms.drive.zzr;
import com.google.android.gms.internal.auth.zzaq;
import com.google.android.gms.internal.auth.zzav;
import com.google.android.gms.internal.auth.zzax;
import com.google.android.gms.internal.auth.zzaz;
import com.google.android.gms.internal.auth.zzbb;
import com.google.android.gms.internal.auth.zzbw;
import com.google.android.gms.internal.drive.zzh;

import java.util.ArrayList;

/**
 * A single creator class shared by many parcelable types. The instance's type value is the only
 * state, and createFromParcel and newArray both branch on it.
 */
public final class MultiParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both methods and never changes after construction. Values 0 to 28 map
     * to specific classes, and any other value, including negatives, falls to the default branch,
     * which builds AccountChangeEventsRequest.
     */
    public final int type;

    /**
     * Any int is accepted without a range check; an out-of-range value silently gives the default
     * AccountChangeEventsRequest behaviour rather than an error.
     */
    public MultiParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Consumes this object's bytes from the parcel's current position and returns a new instance
     * of the class selected by type. Fields missing from the parcel keep the defaults declared in
     * each branch (0, false, null, or -1 for DriveId's resourceType).
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases 0 and 1 hand the whole parcel to the target's constructor. Case 2 reads one
        // binder. All later cases, and default, follow the header/field loop pattern.
        switch (this.type) {
            case 0:
                // No reading happens here; ActivityResult's Parcel constructor decides how many
                // bytes it consumes.
                return new ActivityResult(parcel);
            case 1:
                return new IntentSenderRequest(parcel);
            case 2: {
                // The ResultReceiver is created empty and its mReceiver filled afterwards, so the
                // only parcel data this branch consumes is the single strong binder below.
                ResultReceiver resultReceiver = new ResultReceiver();
                // A null binder is allowed. The whole lookup is then skipped and the result
                // carries a null mReceiver.
                IBinder binder = parcel.readStrongBinder();
                IResultReceiver receiver = null;
                if (binder != null) {
                    // queryLocalInterface returns the local object when the binder was created in
                    // this process under that descriptor, which lets calls bypass binder
                    // transactions. For a remote binder it returns null.
                    IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
                    // The cast happens only when the local object really implements
                    // IResultReceiver. A local object of another type is treated like a remote one
                    // and wrapped in the proxy.
                    if (localInterface != null && localInterface instanceof IResultReceiver) {
                        receiver = (IResultReceiver) localInterface;
                    } else {
                        // No local implementation: talk to the remote binder through a proxy
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        receiver = proxy;
                        // The proxy forwards through this stored binder, so it must be set before
                        // the receiver is used. Here that happens before the method returns.
                        proxy.remote = binder;
                    }
                }
                // Assigned in every path: the local implementation, the proxy, or null when no
                // binder was written.
                resultReceiver.mReceiver = receiver;
                return resultReceiver;
            }
            case 3: {
                // The returned value is used as an absolute parcel position. The loop stops once
                // dataPosition reaches it, so it bounds where this object's fields may be read.
                int end = ParcelReader.validateHeader(parcel);
                long first = 0;
                long second = 0;
                long third = 0;
                // Each ParcelReader call advances dataPosition past the field it handles. This
                // includes skipField, so the loop always progresses toward end.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id. For example, a
                    // header of 0x00080002 gives field 2, while the full header is still passed to
                    // the reader.
                    char field = (char) header;
                    // The chain tests "!= 4" before the final else, so field 4 reaches the else
                    // branch and any id other than 2, 3 or 4 is skipped. Repeated ids simply
                    // overwrite the earlier value.
                    if (field == 2) {
                        first = ParcelReader.readLong(parcel, header);
                    } else if (field == 3) {
                        second = ParcelReader.readLong(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        third = ParcelReader.readLong(parcel, header);
                    }
                }
                // Called with the same end bound once the loop exits, so any check on where
                // reading stopped runs before the object is constructed.
                ParcelReader.ensureAtEnd(parcel, end);
                // Each of the three longs is 0 when its field was absent; fields 2, 3 and 4 map to
                // the constructor's first, second and third arguments.
                return new zza(first, second, third);
            }
            case 4: {
                // Field 6 is not handled in this branch, so it falls through to skipField like any
                // unknown id.
                int end = ParcelReader.validateHeader(parcel);
                ParcelFileDescriptor descriptor = null;
                DriveId driveId = null;
                String signature = null;
                int requestId = 0;
                int mode = 0;
                boolean conflictCheck = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // The nested ParcelFileDescriptor is read through its own CREATOR inside
                        // this field's bounds; if field 2 is absent the descriptor stays null.
                        descriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (field == 3) {
                        requestId = ParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        mode = ParcelReader.readInt(parcel, header);
                    } else if (field == 5) {
                        driveId = (DriveId) ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    } else if (field == 7) {
                        conflictCheck = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 8) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        signature = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The argument order differs from the field numbering: requestId (3), mode (4),
                // driveId (5), conflictCheck (7), then signature (8), with the descriptor (2)
                // first.
                return new Contents(descriptor, requestId, mode, driveId, conflictCheck, signature);
            }
            case 5: {
                int end = ParcelReader.validateHeader(parcel);
                // The locals are declared in reverse, but the mapping is field 2 to first and
                // field 3 to second, matching the constructor's argument order.
                long second = 0;
                long first = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = ParcelReader.readLong(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        second = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Written fully qualified because the imported zzh in this file is
                // com.google.android.gms.internal.drive.zzh, a different class used in cases 24
                // and 26.
                return new com.google.android.gms.drive.zzh(first, second);
            }
            case 6: {
                int end = ParcelReader.validateHeader(parcel);
                long databaseId = 0;
                long uniqueId = 0;
                // Starts at -1 rather than 0, so a parcel without field 5 yields a DriveId whose
                // resourceType is -1.
                int resourceType = -1;
                String resourceId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        resourceId = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        uniqueId = ParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        databaseId = ParcelReader.readLong(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        resourceType = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field order 2 through 5: resourceId, uniqueId, databaseId,
                // resourceType. Both long ids default to 0.
                return new DriveId(resourceId, uniqueId, databaseId, resourceType);
            }
            case 7: {
                int end = ParcelReader.validateHeader(parcel);
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is recognised; every other id is skipped, and name stays null
                    // when field 2 is missing.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        name = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DriveSpace(name);
            }
            case 8: {
                int end = ParcelReader.validateHeader(parcel);
                boolean linkRequired = false;
                String accountIdentifier = null;
                String accountDisplayName = null;
                String photoLink = null;
                int accountType = 0;
                int role = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch replaces the if-chain for this six-field type. Fields 2 to 7 are
                    // handled and all other ids go to skipField.
                    switch ((char) header) {
                        case 2:
                            accountIdentifier = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            accountType = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            accountDisplayName = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            photoLink = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            role = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            linkRequired = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built with the no-argument constructor and filled field by field afterwards.
                // Because every field is read before assignment, an absent field leaves that
                // member at null, 0 or false.
                zzr permission = new zzr();
                permission.accountIdentifier = accountIdentifier;
                permission.accountType = accountType;
                permission.accountDisplayName = accountDisplayName;
                permission.photoLink = photoLink;
                permission.role = role;
                permission.linkRequired = linkRequired;
                return permission;
            }
            case 9: {
                int end = ParcelReader.validateHeader(parcel);
                String permissionId = null;
                String displayName = null;
                String pictureUrl = null;
                String emailAddress = null;
                boolean authenticated = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        permissionId = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        displayName = ParcelReader.readString(parcel, header);
                    } else if (field == 4) {
                        pictureUrl = ParcelReader.readString(parcel, header);
                    } else if (field == 5) {
                        authenticated = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 6) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        emailAddress = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order is not field order: authenticated (field 5) is passed before
                // emailAddress (field 6).
                return new UserMetadata(permissionId, displayName, pictureUrl, authenticated, emailAddress);
            }
            case 10: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is read to advance past it, but its value is discarded; zzaq is
                        // built from field 2 alone.
                        ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // value is null if the parcel had no field 2.
                return new zzaq(value);
            }
            case 11: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // As in case 10, field 1 is consumed and dropped; only fields 2 and 3
                        // reach the constructor.
                        ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        value = ParcelReader.readString(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // value comes from field 2 and number from field 3; number defaults to 0.
                return new zzav(value, number);
            }
            case 12: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is consumed and dropped again; the result depends only on the
                        // field 2 string.
                        ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzax(value);
            }
            case 13: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is consumed and dropped; the constructor receives the field 2
                        // string and field 3 bytes.
                        ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        value = ParcelReader.readString(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // The byte array is read from field 3's bounds; it stays null if field 3
                        // is absent.
                        bytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzaz(value, bytes);
            }
            case 14: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is discarded here too, leaving the string (2) and PendingIntent
                        // (3) for zzbb.
                        ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        value = ParcelReader.readString(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // The PendingIntent is rebuilt through its framework CREATOR inside this
                        // field's bounds.
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzbb(value, pendingIntent);
            }
            case 15: {
                int end = ParcelReader.validateHeader(parcel);
                int number = 0;
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Unlike cases 10 to 14, field 1 is kept here and becomes the number
                        // argument.
                        number = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the string first, so field 2 precedes field 1 in the
                // arguments.
                return new zzbw(value, number);
            }
            case 16: {
                int end = ParcelReader.validateHeader(parcel);
                Uri uri = null;
                int height = 0;
                int width = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 1 is kept as version and passed first. Width is field 3 and height
                    // field 4, and both default to 0 when absent.
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        // The Uri is decoded with Uri.CREATOR; a missing field 2 leaves it null.
                        uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    } else if (field == 3) {
                        width = ParcelReader.readInt(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        height = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new WebImage(version, uri, width, height);
            }
            case 17: {
                int end = ParcelReader.validateHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Both fields are strings and are passed in field order; the ids here
                        // start at 1, not 2.
                        first = ParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        second = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fully qualified because the imported zza is com.google.android.gms.drive.zza,
                // the class built in case 3.
                return new com.google.android.gms.appset.zza(first, second);
            }
            case 18: {
                int end = ParcelReader.validateHeader(parcel);
                String value = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 is a string and field 2 an int here, the reverse of cases 11 and
                        // 15.
                        value = ParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzc(value, number);
            }
            case 19: {
                int end = ParcelReader.validateHeader(parcel);
                DriveId driveId = null;
                int changeType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // The nested DriveId is decoded through DriveId.CREATOR, which reads its
                        // own header and fields within this field's bounds.
                        driveId = (DriveId) ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        changeType = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // changeType defaults to 0 when field 3 is missing.
                return new ChangeEvent(driveId, changeType);
            }
            case 20: {
                int end = ParcelReader.validateHeader(parcel);
                zze eventData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 3 is read. Ids 1, 2 and all others are skipped, so eventData is
                    // null unless field 3 is present.
                    if (((char) header) != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // zze.CREATOR decodes the nested object; its layout matches the fields
                        // case 21 reads.
                        eventData = (zze) ParcelReader.readParcelable(parcel, header, zze.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzb(eventData);
            }
            case 21: {
                int end = ParcelReader.validateHeader(parcel);
                int number = 0;
                boolean flag = false;
                ArrayList spaces = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Fields 2, 3 and 4 map in order to zze's int, boolean and list arguments.
                        number = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Decodes a list of DriveSpace objects through DriveSpace.CREATOR. The
                        // list is null when field 4 is absent.
                        spaces = ParcelReader.readTypedList(parcel, header, DriveSpace.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zze(number, flag, spaces);
            }
            case 22: {
                int end = ParcelReader.validateHeader(parcel);
                int status = 0;
                DriveId driveId = null;
                String accountName = null;
                ParcelFileDescriptor baseDescriptor = null;
                ParcelFileDescriptor modifiedDescriptor = null;
                MetadataBundle metadataBundle = null;
                ArrayList tags = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Eight fields, 2 to 9, are handled; status defaults to 0 and every object
                    // field to null when missing.
                    switch ((char) header) {
                        case 2:
                            driveId = (DriveId) ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                            break;
                        case 3:
                            accountName = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            // Fields 4 and 5 both hold ParcelFileDescriptors and differ only by
                            // id, so swapping their ids would swap the base and modified
                            // descriptors.
                            baseDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 5:
                            modifiedDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 6:
                            metadataBundle = (MetadataBundle) ParcelReader.readParcelable(parcel, header, MetadataBundle.CREATOR);
                            break;
                        case 7:
                            tags = ParcelReader.readStringList(parcel, header);
                            break;
                        case 8:
                            // Field 8 arrives late in the parcel numbering but is passed as the
                            // seventh constructor argument, just before the binder.
                            status = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            // The raw IBinder is kept as read; no interface lookup is done here,
                            // unlike case 2.
                            binder = ParcelReader.readBinder(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field order except status, which sits between tags (7) and
                // binder (9).
                return new CompletionEvent(driveId, accountName, baseDescriptor, modifiedDescriptor, metadataBundle, tags, status, binder);
            }
            case 23: {
                int end = ParcelReader.validateHeader(parcel);
                DataHolder dataHolder = null;
                boolean flag = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // The DataHolder is decoded with DataHolder.CREATOR inside field 2's
                        // bounds and is null when absent.
                        dataHolder = (DataHolder) ParcelReader.readParcelable(parcel, header, DataHolder.CREATOR);
                    } else if (field == 3) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fields 2, 3 and 4 map in order to zzo's DataHolder, boolean and int arguments.
                return new zzo(dataHolder, flag, number);
            }
            case 24: {
                int end = ParcelReader.validateHeader(parcel);
                // This zzh is the imported com.google.android.gms.internal.drive.zzh, not the
                // drive.zzh returned by case 5.
                zzh driveData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        driveData = (zzh) ParcelReader.readParcelable(parcel, header, zzh.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fully qualified because the imported zzr is com.google.android.gms.drive.zzr,
                // the type built in case 8.
                return new com.google.android.gms.drive.events.zzr(driveData);
            }
            case 25: {
                int end = ParcelReader.validateHeader(parcel);
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 matters; zzt gets 0 if it is absent.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzt(number);
            }
            case 26: {
                int end = ParcelReader.validateHeader(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Field 3, not 2, carries the list here; its elements are decoded with the
                        // internal drive zzh CREATOR.
                        entries = ParcelReader.readTypedList(parcel, header, zzh.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzv(entries);
            }
            case 27: {
                int end = ParcelReader.validateHeader(parcel);
                ArrayList spaces = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // The same DriveSpace list decoding as case 21, but taken from field 2.
                        spaces = ParcelReader.readTypedList(parcel, header, DriveSpace.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzx(spaces);
            }
            case 28: {
                int end = ParcelReader.validateHeader(parcel);
                int version = 0;
                long timestamp = 0;
                String accountName = null;
                int changeType = 0;
                int eventIndex = 0;
                String changeData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Six fields, 1 to 6; the field 2 timestamp is the only long and defaults to
                    // 0.
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            accountName = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            changeType = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            eventIndex = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            changeData = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are passed in field order 1 to 6.
                return new AccountChangeEvent(version, timestamp, accountName, changeType, eventIndex, changeData);
            }
            // Reached for type 29 and for every other value outside 0 to 28, so an unexpected type
            // still decodes a parcel as AccountChangeEventsRequest.
            default: {
                int end = ParcelReader.validateHeader(parcel);
                Account account = null;
                String accountName = null;
                int eventIndex = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        eventIndex = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        accountName = ParcelReader.readString(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // The Account is decoded with Account.CREATOR from field 4 and stays null
                        // when absent.
                        account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fields 1 to 4 map in order to version, eventIndex, accountName and account.
                return new AccountChangeEventsRequest(version, eventIndex, accountName, account);
            }
        }
    }

    /**
     * Returns an array of length i whose element class matches the branch createFromParcel picks
     * for the same type. The two switches must list identical mappings, and a negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new IntentSenderRequest[i];
            case 2:
                return new ResultReceiver[i];
            case 3:
                // This is the imported drive.zza of case 3; the appset zza in case 17 is written
                // fully qualified.
                return new zza[i];
            case 4:
                return new Contents[i];
            case 5:
                // drive.zzh, the same class case 5 returns, not the imported internal drive zzh.
                return new com.google.android.gms.drive.zzh[i];
            case 6:
                return new DriveId[i];
            case 7:
                return new DriveSpace[i];
            case 8:
                // The imported drive.zzr, matching case 8's permission object.
                return new zzr[i];
            case 9:
                return new UserMetadata[i];
            case 10:
                return new zzaq[i];
            case 11:
                return new zzav[i];
            case 12:
                return new zzax[i];
            case 13:
                return new zzaz[i];
            case 14:
                return new zzbb[i];
            case 15:
                return new zzbw[i];
            case 16:
                return new WebImage[i];
            case 17:
                return new com.google.android.gms.appset.zza[i];
            case 18:
                return new zzc[i];
            case 19:
                return new ChangeEvent[i];
            case 20:
                return new zzb[i];
            case 21:
                return new zze[i];
            case 22:
                return new CompletionEvent[i];
            case 23:
                return new zzo[i];
            case 24:
                // Fully qualified events.zzr, matching case 24 rather than the imported drive.zzr
                // of case 8.
                return new com.google.android.gms.drive.events.zzr[i];
            case 25:
                return new zzt[i];
            case 26:
                return new zzv[i];
            case 27:
                return new zzx[i];
            case 28:
                return new AccountChangeEvent[i];
            default:
                // Matches the default branch of createFromParcel, so any out-of-range type yields
                // AccountChangeEventsRequest arrays.
                return new AccountChangeEventsRequest[i];
        }
    }
}
