/*
 * Carries a session token and app id for an overlay display update, and builds equality, hashing
 * and a text form on those two strings. Equality accepts any OverlayDisplayRequest and reads the
 * other side through its getters, so two nulls count as a match.
 */
package unnamed;

public final class OverlayDisplayUpdateRequest extends OverlayDisplayRequest {
    public final String mSessionToken;
    public final String mAppId;

    public OverlayDisplayUpdateRequest(final String sessionToken, final String appId, final byte[] array) {
        this.mSessionToken = sessionToken;
        this.mAppId = appId;
    }

    @Override
    public final String getSessionToken() {
        return this.mSessionToken;
    }

    @Override
    public final String getAppId() {
        return this.mAppId;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Instances of other OverlayDisplayRequest types can compare equal when their getters
        // return matching values.
        if (o instanceof OverlayDisplayRequest) {
            final OverlayDisplayRequest overlayDisplayRequest = (OverlayDisplayRequest)o;
            final String mSessionToken = this.mSessionToken;
            // Leaving this block means the tokens match, either both null or equal; a mismatch
            // returns false before the app id is checked.
            sessionTokenMatches: {
                if (mSessionToken == null) {
                    if (overlayDisplayRequest.getSessionToken() == null) {
                        break sessionTokenMatches;
                    }
                }
                else if (mSessionToken.equals(overlayDisplayRequest.getSessionToken())) {
                    break sessionTokenMatches;
                }
                return false;
            }
            final String mAppId = this.mAppId;
            if (mAppId == null) {
                if (overlayDisplayRequest.getAppId() == null) {
                    return true;
                }
            }
            else if (mAppId.equals(overlayDisplayRequest.getAppId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String mSessionToken = this.mSessionToken;
        int hashCode;
        if (mSessionToken == null) {
            hashCode = 0;
        }
        else {
            hashCode = mSessionToken.hashCode();
        }
        final String mAppId = this.mAppId;
        int hashCode2 = 0;
        if (mAppId != null) {
            hashCode2 = mAppId.hashCode();
        }
        // Null fields hash as 0, and int overflow wraps. For example, with both fields null, 0 XOR
        // 0xF4243 gives 1000003, and multiplying by 1000003 wraps to -721379959.
        return ((hashCode ^ 0xF4243) * 1000003 ^ hashCode2);
    }

    @Override
    public final String toString() {
        final String mSessionToken = this.mSessionToken;
        final int length = String.valueOf(mSessionToken).length();
        final String mAppId = this.mAppId;
        // Sizes the builder to fit: 49 is the length of the two labels, and the final 1 is the
        // closing brace. String.valueOf counts a null field as the four characters of "null",
        // which is what append prints.
        final StringBuilder sb = new StringBuilder(length + 49 + String.valueOf(mAppId).length() + 1);
        sb.append("OverlayDisplayUpdateRequest{sessionToken=");
        sb.append(mSessionToken);
        sb.append(", appId=");
        sb.append(mAppId);
        sb.append("}");
        return sb.toString();
    }
}
