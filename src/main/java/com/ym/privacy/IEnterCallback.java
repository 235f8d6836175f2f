/*
 * PUtil calls enter once the policy is agreed and close on refusal.
 */
package com.ym.privacy;

public interface IEnterCallback {
    void enter();

    void close();
}
