/*
 * Has no fields or methods; an instance carries no state or behaviour.
 */
package com.talriro.androiddistrictzeus;

public class ServerSocketMessage
{
}
