// Stand-in for Play services' OnFailureListener: the real library is not served here.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
