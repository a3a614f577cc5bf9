// Stand-in for a billing request listener: a(R) on success, a(int, Exception) on failure.
package org.a.a.a;

public abstract class r<R> {

    public void a(R result) {
    }

    public void a(int response, Exception e) {
    }
}
