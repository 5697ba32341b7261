// Stand-in for the drive CompletionEvent data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.List;

/**
 * Holds the values its creator reads; unlike the Play services CompletionEvent, it is not
 * Parcelable and has no dismiss or snooze methods, so the binder is only held and never called.
 */
public final class CompletionEvent {
    public static final Parcelable.Creator<CompletionEvent> CREATOR = new MultiParcelableCreator(22);

    public final DriveId driveId;
    public final String accountName;
    public final ParcelFileDescriptor baseDescriptor;
    public final ParcelFileDescriptor modifiedDescriptor;
    public final MetadataBundle metadataBundle;
    public final List<String> tags;
    public final int status;
    public final IBinder binder;

    public CompletionEvent(DriveId driveId, String accountName, ParcelFileDescriptor baseDescriptor,
            ParcelFileDescriptor modifiedDescriptor, MetadataBundle metadataBundle,
            List<String> tags, int status, IBinder binder) {
        this.driveId = driveId;
        this.accountName = accountName;
        this.baseDescriptor = baseDescriptor;
        this.modifiedDescriptor = modifiedDescriptor;
        this.metadataBundle = metadataBundle;
        this.tags = tags;
        this.status = status;
        this.binder = binder;
    }
}
