// Stand-in for a Play services Task's completion listener.
package com.google.android.gms.b;

public interface a<T> {

    void a(e<T> task);
}
