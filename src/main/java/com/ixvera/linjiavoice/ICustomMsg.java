/*
 * Declares an empty marker interface with no methods.
 */
package com.ixvera.linjiavoice;

public interface ICustomMsg {
}
