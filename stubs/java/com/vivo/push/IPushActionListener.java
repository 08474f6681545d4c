package com.vivo.push;

/**
 * Stand-in for vivo's push SDK callback (a vendor SDK no registry here serves).
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
