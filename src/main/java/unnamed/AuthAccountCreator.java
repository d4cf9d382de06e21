/*
 * Rebuilds a SignInResponse from a Parcel laid out as a header-delimited object. It reads field
 * headers until the parcel position reaches the end offset returned by the header check. Each
 * known field id goes to a typed reader and unknown ids are skipped. It then closes the object and
 * builds the result.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value marks where this object's data ends, and it bounds the loop below.
        int validateObjectHeader = ParcelUtil2.validateObjectHeader(parcel);
        int readIntField;
        // Fields absent from the parcel keep these defaults: zero for both ints and null for both
        // objects.
        int secondIntField = 0;
        Account account;
        GoogleSignInAccount googleSignInAccount = null;
        readIntField=0;
        account = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();

            // The low 16 bits of the header hold the field id
            switch ((char)readHeader) {

                case 1:
                    readIntField = ParcelUtil2.readIntField(readHeader, parcel);
                    break;

                case 2:
                    account = (Account)ParcelUtil2.readParcelable(
                            parcel,
                            readHeader,
                            Account.CREATOR);
                    break;

                case 3:
                    secondIntField = ParcelUtil2.readIntField(readHeader, parcel);
                    break;

                case 4:
                    googleSignInAccount = (GoogleSignInAccount)ParcelUtil2.readParcelable(
                            parcel,
                            readHeader,
                            GoogleSignInAccount.CREATOR);
                    break;

                default:
                    // Unknown field ids are passed to skipField so the loop moves past them
                    // instead of misreading them as known data.
                    ParcelUtil2.skipField(readHeader, parcel);
            }
        }
        ParcelUtil2.finishObjectHeader(validateObjectHeader, parcel);
        // Constructor arguments follow field order 1, 2, 3, 4.
        return new SignInResponse(readIntField, account, secondIntField, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInResponse[i];
    }
}
