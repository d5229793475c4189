/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.com.popup.quickaction;

public class ConfirmDeltePopUp {
}
