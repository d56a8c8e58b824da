// Stands in for Play services location's listener registration state (not Glide): the held ListenerHolder, the fused client and the registered flag, guarded by its own monitor.
package com.bumptech.glide;

public final class l_2 {
    public boolean a_4;
    public Object c;
    public Object d;
}
