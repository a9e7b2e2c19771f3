package com.syratix.wzcx.event;

/**
 * Posted when a user has logged in.
 */
public class LoginSuccessEvent {
}
