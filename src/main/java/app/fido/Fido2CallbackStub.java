/*
 * Turns a result sent over Binder into the completion of a TaskCompletionSource. The constructor
 * registers this object under the callbacks interface descriptor, which enforceInterface later
 * checks incoming calls against. onTransact handles only transaction code 1: it reads an optional
 * Status and an optional PendingIntent, rejects leftover bytes, and hands both to TaskUtil, which
 * sets the task's result or an API exception.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.internal.fido.zzc;

import app.ui.ComposeErrors;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class Fido2CallbackStub extends Binder implements IInterface {

  public final TaskCompletionSource callbacks;

  public Fido2CallbackStub(TaskCompletionSource listener) {
    attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    callbacks = listener;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 0xFFFFFF go to Binder first; if Binder does not handle one, it reaches the code
    // check below and returns false.
    if (code > 0xFFFFFF) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }

    if (code == 1) {
      Parcelable.Creator<Status> statusCreator = Status.CREATOR;
      int version = zzc.zza;
      // Each value is preceded by an int marker: 0 means null, any other value means an object
      // follows; Status is read before PendingIntent.
      Status status = (Status) (data.readInt() == 0 ? null : (Parcelable) statusCreator.createFromParcel(data));
      Parcelable.Creator<PendingIntent> intentCreator = PendingIntent.CREATOR;
      PendingIntent pendingIntent = (PendingIntent) (data.readInt() != 0
          ? (Parcelable) intentCreator.createFromParcel(data) : null);
      // Bytes left after both reads mean the layout did not match, so the call throws
      // BadParcelableException with the unread byte count instead of completing the task.
      int dataAvail = data.dataAvail();
      if (dataAvail > 0) {
        throw new BadParcelableException(ComposeErrors.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
      }
      TaskUtil.setResultOrApiException(status, pendingIntent, callbacks);
      return true;
    }

    // Codes other than 1 return false, so Binder reports the transaction as unhandled.
    return false;
  }
}
