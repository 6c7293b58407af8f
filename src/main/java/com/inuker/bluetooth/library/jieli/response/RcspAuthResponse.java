package com.inuker.bluetooth.library.jieli.response;

import com.inuker.bluetooth.library.jieli.RcspAuthManager;

/** Told how authenticating a Jieli watch goes: started, passed or failed. */
public abstract class RcspAuthResponse implements RcspAuthManager.RcspAuthListener {
    public abstract void onRcspAuthStart();
}
