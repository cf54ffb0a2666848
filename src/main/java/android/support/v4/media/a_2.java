/*
 * Implements one Parcelable.Creator that serves many unrelated types, choosing the type by the int
 * index fixed when the creator is built. createFromParcel and newArray switch on that same index,
 * so indexes 0 to 28 each map to one class in both, and every other value falls through to
 * OptionsInfo. Some cases hand the Parcel to a constructor. Others read values in a fixed sequence
 * that must match how the parcel was written, because a Parcel is read strictly in order. The rest
 * run a tagged loop that stops at an end position and dispatches on the low 16 bits of each header
 * int.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b1_2;
import androidx.fragment.app.f1_2;
import androidx.fragment.app.v0_2;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.b0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.material.datepicker.n_2;

import activityresult.IntentResult;
import activityresult.SenderRequest;

import java.util.ArrayList;

import layout.GridState;
import layout.LinearState;
import layout.SpanItem;

import model.EntryInfo;
import model.ExtraInfo;
import model.OptionsInfo;
import model.Point3;
import model.PointPair;
import model.StringPair;
import model.TimedEntry;

import remote.ReceiverCallback;
import remote.ReceiverCallbackProxy;
import remote.ReceiverCallbackStub;
import remote.RemoteReceiver;

import values.NamedValue;

import viewstate.IntegerState;

import widget.CheckedState;

public final class a_2 implements Parcelable.Creator{
    // index of the type this creator builds
    public final int a;

    /**
     * No range check is made here. For example, a_2(3) later yields a RatingCompat, while a_2(-1)
     * and a_2(40) both reach the default branch and yield OptionsInfo.
     */
    public a_2(int kind){
        this.a=kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel){
        // Every case returns directly, so no case falls through to the next; the default branch
        // doubles as the handler for index 29 and any other unmatched value.
        switch(a){
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // The parcel is expected to hold the platform MediaDescription layout, which the
                // framework CREATOR decodes before the compat wrapper is built from it.
                MediaDescription description = MediaDescription.CREATOR.createFromParcel(parcel);
                return MediaDescriptionCompat.fromMediaDescription(description);
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Java evaluates arguments left to right, so the int is consumed before the float;
                // swapping them would misread both values.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new androidx.fragment.app.b_2(parcel);
            case 5:
                return new androidx.fragment.app.c_2(parcel);
            case 6:
                // Reads one string and then one int, in that order, into w and x.
                v0_2 info = new v0_2();
                info.w = parcel.readString();
                info.x = parcel.readInt();
                return info;
            case 7:
                b1_2 managerState = new b1_2();
                managerState.A = null;
                managerState.B = new ArrayList<>();
                managerState.C = new ArrayList<>();
                // Seven values are read in a fixed sequence: two string lists, a typed array, an
                // int, a string, a string list and two typed lists. The typed reads use the
                // CREATORs of the types built in cases 4, 5 and 6, so a change to those layouts
                // shifts every later read here.
                managerState.w = parcel.createStringArrayList();
                managerState.x = parcel.createStringArrayList();
                managerState.y = (androidx.fragment.app.b_2[]) parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.z = parcel.readInt();
                managerState.A = parcel.readString();
                managerState.B = parcel.createStringArrayList();
                managerState.C = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.D = parcel.createTypedArrayList(v0_2.CREATOR);
                return managerState;
            case 8:
                return new f1_2(parcel);
            case 9:
                b0_2 leanbackState = new b0_2();
                leanbackState.x = Bundle.EMPTY;
                leanbackState.w = parcel.readInt();
                // readBundle is given the GridLayoutManager class loader so any Parcelable values
                // inside the bundle are resolved against that loader.
                leanbackState.x = parcel.readBundle(GridLayoutManager.class.getClassLoader());
                return leanbackState;
            case 10:
                RemoteReceiver receiver = new RemoteReceiver();
                // A null binder leaves callback null, and the receiver is returned with no
                // callback.
                IBinder readStrongBinder = parcel.readStrongBinder();
                // reads the stub's static field before the binder is wrapped
                int stubCode = ReceiverCallbackStub.code;
                ReceiverCallback callback = null;
                if(readStrongBinder!=null){
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process, so calls skip the binder transaction; the instanceof test guards
                    // the cast.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ReceiverCallback.DESCRIPTOR);
                    if(queryLocalInterface!=null&&queryLocalInterface instanceof ReceiverCallback) callback = (ReceiverCallback) queryLocalInterface;
                    else{
                        // For a binder from another process, the proxy keeps the raw binder so
                        // that calls can be sent through it.
                        ReceiverCallbackProxy proxy = new ReceiverCallbackProxy();
                        proxy.remote = readStrongBinder;
                        callback = proxy;
                    }
                }
                receiver.callback = callback;
                return receiver;
            case 11:
                // The parcel holds start, end and open values, then the d_2 value, then an int.
                // The constructor takes them as (start, end, d_2, open, int), so the third and
                // fourth parcel values swap places in the argument list.
                n_2 startMonth = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                n_2 endMonth = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                n_2 openMonth = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                return new com.google.android.material.datepicker.b_2(startMonth, endMonth, (com.google.android.material.datepicker.d_2) parcel.readParcelable(com.google.android.material.datepicker.d_2.class.getClassLoader()), openMonth, parcel.readInt());
            case 12:
                return new com.google.android.material.datepicker.d_2(parcel.readLong());
            case 13:
                // Both ints are read left to right and passed in that order to n_2.a.
                return n_2.a(parcel.readInt(), parcel.readInt());
            case 14:
                // getClass throws NullPointerException for a null parcel before any read takes
                // place.
                parcel.getClass();
                int resultCode = parcel.readInt();
                // The result code comes first, then an int marker: a nonzero marker means an
                // Intent follows, and zero yields null data without consuming anything more.
                Intent data = parcel.readInt()!=0?(Intent) Intent.CREATOR.createFromParcel(parcel):null;
                return new IntentResult(data, resultCode);
            case 15:
                parcel.getClass();
                Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A null sender makes getClass throw, so a request is never built without one; the
                // Intent and the two ints are read after it, left to right.
                sender.getClass();
                return new SenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 16:
                return new ParcelImpl(parcel);
            case 17:
                // The constructor consumes the leading part of the parcel, and only then is the
                // Integer read. readValue may yield null, and a non-Integer value makes the cast
                // throw ClassCastException.
                IntegerState integerState = new IntegerState(parcel);
                integerState.value = (Integer) parcel.readValue(IntegerState.class.getClassLoader());
                return integerState;
            case 18:
                // Tagged loop: the loop runs until dataPosition reaches the bound from y3_2.J.
                // Each header's low 16 bits pick the field, so a header of 0x00040002 casts to
                // char 2 and sets the value, while 1 sets the name. Any other number goes to
                // y3_2.H. Fields that never appear keep null and 0.
                int namedEnd = y3_2.J(parcel);
                int namedValue = 0;
                String name = null;
                while(parcel.dataPosition() < namedEnd){
                    int namedHeader = parcel.readInt();
                    char namedField = (char) namedHeader;
                    if(namedField!=1){
                        if(namedField != 2) y3_2.H(parcel, namedHeader);
                        else namedValue = y3_2.C(parcel, namedHeader);
                    }
                    else name = y3_2.m(parcel, namedHeader);
                }
                y3_2.s(parcel, namedEnd);
                return new NamedValue(name, namedValue);
            case 19:
                int accountEnd = y3_2.J(parcel);
                long expirationTime = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                // Field numbers 2 to 12 are matched, and 1 or any unknown number goes to y3_2.H. A
                // parcel missing field 8 yields expirationTime 0, and missing string fields stay
                // null.
                while(parcel.dataPosition() < accountEnd){
                    int accountHeader = parcel.readInt();
                    switch((char) accountHeader){
                        case 2:
                            id = y3_2.m(parcel, accountHeader);
                            break;
                        case 3:
                            idToken = y3_2.m(parcel, accountHeader);
                            break;
                        case 4:
                            email = y3_2.m(parcel, accountHeader);
                            break;
                        case 5:
                            displayName = y3_2.m(parcel, accountHeader);
                            break;
                        case 6:
                            // The Uri is decoded with Uri.CREATOR, and the scope list below uses
                            // Scope.CREATOR.
                            photoUrl = (Uri) y3_2.l(parcel, accountHeader, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = y3_2.m(parcel, accountHeader);
                            break;
                        case 8:
                            expirationTime = y3_2.E(parcel, accountHeader);
                            break;
                        case 9:
                            obfuscatedId = y3_2.m(parcel, accountHeader);
                            break;
                        case 10:
                            grantedScopes = y3_2.q(parcel, accountHeader, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = y3_2.m(parcel, accountHeader);
                            break;
                        case 12:
                            familyName = y3_2.m(parcel, accountHeader);
                            break;
                        default:
                            y3_2.H(parcel, accountHeader);
                            break;
                    }
                }
                y3_2.s(parcel, accountEnd);
                // The constructor arguments follow the field numbers from 2 through 12 in
                // ascending order.
                return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, grantedScopes, givenName, familyName);
            case 20:
                LinearState linearState = new LinearState();
                // The third int counts as true only when it equals exactly 1; for example, 2 gives
                // false.
                linearState.position = parcel.readInt();
                linearState.offset = parcel.readInt();
                linearState.fromEnd = parcel.readInt()==1;
                return linearState;
            case 21:
                SpanItem spanItem = new SpanItem();
                spanItem.position = parcel.readInt();
                spanItem.gapDirection = parcel.readInt();
                spanItem.hasGapAfter = parcel.readInt()==1;
                // A count of zero or less leaves gapPerSpan unassigned and reads no array.
                // Parcel.readIntArray reads its own length prefix and throws when that prefix
                // differs from the array size, so this count and the array's prefix must agree.
                int gapCount = parcel.readInt();
                if(gapCount>0){
                    spanItem.gapPerSpan = new int[gapCount];
                    parcel.readIntArray(spanItem.gapPerSpan);
                }
                return spanItem;
            case 22:
                GridState gridState = new GridState();
                gridState.anchorPosition = parcel.readInt();
                gridState.visibleAnchorPosition = parcel.readInt();
                int offsetCount = parcel.readInt();
                // The size is recorded even when it is zero or negative, in which case the array
                // stays unassigned.
                gridState.spanOffsetsSize = offsetCount;
                if(offsetCount>0){
                    gridState.spanOffsets = new int[offsetCount];
                    parcel.readIntArray(gridState.spanOffsets);
                }
                // Same pattern as the offsets: the lookup count is read only after the offsets
                // array, so the two blocks cannot be reordered.
                int lookupCount = parcel.readInt();
                gridState.spanLookupSize = lookupCount;
                if(lookupCount>0){
                    gridState.spanLookup = new int[lookupCount];
                    parcel.readIntArray(gridState.spanLookup);
                }
                // Three booleans follow, each written as an int where only 1 means true.
                gridState.reverseLayout = parcel.readInt()==1;
                gridState.anchorLayoutFromEnd = parcel.readInt()==1;
                gridState.lastLayoutRtl = parcel.readInt()==1;
                // readArrayList decodes each element with readValue using the SpanItem class
                // loader, so the full-span entries must be Parcelables that loader can find.
                gridState.fullSpanItems = parcel.readArrayList(SpanItem.class.getClassLoader());
                return gridState;
            case 23:
                CheckedState checkedState = new CheckedState(parcel);
                // This flag is a byte where any nonzero value means true, unlike the int flags
                // above, which need exactly 1.
                checkedState.checked = parcel.readByte()!=0;
                return checkedState;
            case 24:
                int entryEnd = y3_2.J(parcel);
                // Both long fields, numbers 4 and 11, start at 0 and keep it when absent.
                long entryTime4 = 0;
                long entryTime11 = entryTime4;
                String entryText2 = null;
                String entryText3 = null;
                String entryText5 = null;
                String entryText6 = null;
                String entryText7 = null;
                String entryText8 = null;
                String entryText9 = null;
                String entryText10 = null;
                String entryText12 = null;
                ExtraInfo entryExtra13 = null;
                // Fields 4 and 11 are longs read with y3_2.E, field 13 is decoded with
                // ExtraInfo.CREATOR, and every other matched number from 2 to 12 is a string read
                // with y3_2.m.
                while(parcel.dataPosition() < entryEnd){
                    int entryHeader = parcel.readInt();
                    switch((char) entryHeader){
                        case 2:
                            entryText2 = y3_2.m(parcel, entryHeader);
                            break;
                        case 3:
                            entryText3 = y3_2.m(parcel, entryHeader);
                            break;
                        case 4:
                            entryTime4 = y3_2.E(parcel, entryHeader);
                            break;
                        case 5:
                            entryText5 = y3_2.m(parcel, entryHeader);
                            break;
                        case 6:
                            entryText6 = y3_2.m(parcel, entryHeader);
                            break;
                        case 7:
                            entryText7 = y3_2.m(parcel, entryHeader);
                            break;
                        case 8:
                            entryText8 = y3_2.m(parcel, entryHeader);
                            break;
                        case 9:
                            entryText9 = y3_2.m(parcel, entryHeader);
                            break;
                        case 10:
                            entryText10 = y3_2.m(parcel, entryHeader);
                            break;
                        case 11:
                            entryTime11 = y3_2.E(parcel, entryHeader);
                            break;
                        case 12:
                            entryText12 = y3_2.m(parcel, entryHeader);
                            break;
                        case 13:
                            entryExtra13 = (ExtraInfo) y3_2.l(parcel, entryHeader, ExtraInfo.CREATOR);
                            break;
                        default:
                            y3_2.H(parcel, entryHeader);
                            break;
                    }
                }
                y3_2.s(parcel, entryEnd);
                // The arguments follow the field numbers from 2 to 13 in ascending order.
                return new EntryInfo(entryText2, entryText3, entryTime4, entryText5, entryText6, entryText7, entryText8, entryText9, entryText10, entryTime11, entryText12, entryExtra13);
            case 25:
                int pairEnd = y3_2.J(parcel);
                String pairFirst = null;
                String pairSecond = null;
                while(parcel.dataPosition() < pairEnd){
                    // Field 1 sets the first string and field 2 the second; an absent field stays
                    // null.
                    int pairHeader = parcel.readInt();
                    char pairField = (char) pairHeader;
                    if(pairField!=1){
                        if(pairField != 2) y3_2.H(parcel, pairHeader);
                        else pairSecond = y3_2.m(parcel, pairHeader);
                    }
                    else pairFirst = y3_2.m(parcel, pairHeader);
                }
                y3_2.s(parcel, pairEnd);
                return new StringPair(pairFirst, pairSecond);
            case 26:
                int pointEnd = y3_2.J(parcel);
                // All three coordinates start at 0.0F. Field 2 sets x, 3 sets y and 4 sets z, and
                // the constructor receives them as x, y, z.
                float x = 0.0F;
                float z = x;
                float y = z;
                while(parcel.dataPosition()<pointEnd){
                    int pointHeader = parcel.readInt();
                    char pointField = (char) pointHeader;
                    if(pointField != 2){
                        if(pointField!=3){
                            if(pointField != 4) y3_2.H(parcel, pointHeader);
                            else z = y3_2.A(parcel, pointHeader);
                        }
                        else y = y3_2.A(parcel, pointHeader);
                    }
                    else x = y3_2.A(parcel, pointHeader);
                }
                y3_2.s(parcel, pointEnd);
                return new Point3(x, y, z);
            case 27:
                int pointPairEnd = y3_2.J(parcel);
                // Fields 2 and 3 are each decoded with Point3.CREATOR into the first and second
                // point; an absent point stays null.
                Point3 firstPoint = null;
                Point3 secondPoint = null;
                while(parcel.dataPosition()<pointPairEnd){
                    int pointPairHeader = parcel.readInt();
                    char pointPairField = (char) pointPairHeader;
                    if(pointPairField != 2){
                        if(pointPairField != 3) y3_2.H(parcel, pointPairHeader);
                        else secondPoint = (Point3) y3_2.l(parcel, pointPairHeader, Point3.CREATOR);
                    }
                    else firstPoint = (Point3) y3_2.l(parcel, pointPairHeader, Point3.CREATOR);
                }
                y3_2.s(parcel, pointPairEnd);
                return new PointPair(firstPoint, secondPoint);
            case 28:
                int timedEnd = y3_2.J(parcel);
                // Field 2 is a long, 3 a string, 4 a long, 5 a flag, 6 a string array and 7 and 8
                // flags. Absent longs stay 0 and absent flags stay false.
                long timedTime2 = 0;
                long timedTime4 = timedTime2;
                String timedText3 = null;
                String[] timedTexts6 = null;
                boolean timedFlag5 = false;
                boolean timedFlag7 = false;
                boolean timedFlag8 = false;
                while(parcel.dataPosition()<timedEnd){
                    int timedHeader = parcel.readInt();
                    switch((char) timedHeader){
                        case 2:
                            timedTime2 = y3_2.E(parcel, timedHeader);
                            break;
                        case 3:
                            timedText3 = y3_2.m(parcel, timedHeader);
                            break;
                        case 4:
                            timedTime4 = y3_2.E(parcel, timedHeader);
                            break;
                        case 5:
                            timedFlag5 = y3_2.x(parcel, timedHeader);
                            break;
                        case 6:
                            timedTexts6 = y3_2.n(parcel, timedHeader);
                            break;
                        case 7:
                            timedFlag7 = y3_2.x(parcel, timedHeader);
                            break;
                        case 8:
                            timedFlag8 = y3_2.x(parcel, timedHeader);
                            break;
                        default:
                            y3_2.H(parcel, timedHeader);
                            break;
                    }
                }
                y3_2.s(parcel, timedEnd);
                // The arguments follow the field numbers from 2 to 8.
                return new TimedEntry(timedTime2, timedText3, timedTime4, timedFlag5, timedTexts6, timedFlag7, timedFlag8);
            default:
                // Reached for every index other than 0 to 28. Field 2 is a flag, 3 a string, 4 a
                // flag and 5 a StringPair decoded with StringPair.CREATOR; the constructor takes
                // them in that numeric order.
                int optionsEnd = y3_2.J(parcel);
                StringPair optionsPair5 = null;
                boolean optionsFlag4 = false;
                String optionsText3 = null;
                boolean optionsFlag2 = false;
                while(parcel.dataPosition() < optionsEnd){
                    int optionsHeader = parcel.readInt();
                    char optionsField = (char) optionsHeader;
                    if(optionsField != 2) {
                        if(optionsField != 3){
                            if(optionsField != 4) {
                                if(optionsField != 5) y3_2.H(parcel, optionsHeader);
                                else optionsPair5 = (StringPair) y3_2.l(parcel, optionsHeader, StringPair.CREATOR);
                            }
                            else optionsFlag4 = y3_2.x(parcel, optionsHeader);
                        }
                        else optionsText3 = y3_2.m(parcel, optionsHeader);
                    }
                    else optionsFlag2 = y3_2.x(parcel, optionsHeader);
                }
                y3_2.s(parcel, optionsEnd);
                return new OptionsInfo(optionsFlag2, optionsText3, optionsFlag4, optionsPair5);
        }
    }

    @Override
    public final Object[] newArray(int size){
        // The cases mirror createFromParcel index for index, so a type added to one switch needs
        // the same index in the other. The size is passed straight to the array constructor, so a
        // negative size throws NegativeArraySizeException.
        switch(a){
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new androidx.fragment.app.b_2[size];
            case 5:
                return new androidx.fragment.app.c_2[size];
            case 6:
                return new v0_2[size];
            case 7:
                return new b1_2[size];
            case 8:
                return new f1_2[size];
            case 9:
                return new b0_2[size];
            case 10:
                return new RemoteReceiver[size];
            case 11:
                return new com.google.android.material.datepicker.b_2[size];
            case 12:
                return new com.google.android.material.datepicker.d_2[size];
            case 13:
                return new n_2[size];
            case 14:
                return new IntentResult[size];
            case 15:
                return new SenderRequest[size];
            case 16:
                return new ParcelImpl[size];
            case 17:
                return new IntegerState[size];
            case 18:
                return new NamedValue[size];
            case 19:
                return new GoogleSignInAccount[size];
            case 20:
                return new LinearState[size];
            case 21:
                return new SpanItem[size];
            case 22:
                return new GridState[size];
            case 23:
                return new CheckedState[size];
            case 24:
                return new EntryInfo[size];
            case 25:
                return new StringPair[size];
            case 26:
                return new Point3[size];
            case 27:
                return new PointPair[size];
            case 28:
                return new TimedEntry[size];
            default:
                return new OptionsInfo[size];
        }
    }
}
