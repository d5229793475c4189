package com.quadania;

/**
 * Type of PlayerFragmentActivity's unused shake-sensor field; nothing registers it.
 */
public class ShakeEventListener {
}
